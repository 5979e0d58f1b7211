/*
 * An InputStream that puts off creating its real source. The first read, skip or available call
 * asks the owning entity to transform the raw stream, and every later call goes to that result.
 * Closing shuts the transformed stream if one was made, then always the raw one. It holds no
 * locks, so only one thread should use an instance.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.io.IOException;
import java.io.InputStream;

@NotThreadSafe
class TransformingStream extends InputStream {
    /**
     * Raw content from the wrapped entity, closed by close in all cases.
     */
    private final InputStream wrappedStream;

    private final TransformingEntity owner;
    /**
     * Null until first use; it is created at most once.
     */
    private InputStream transformedStream;

    public TransformingStream(final InputStream wrappedIn, final TransformingEntity owner) {
        this.wrappedStream = wrappedIn;
        this.owner = owner;
    }

    /**
     * Merely obtaining the stream triggers no transform work; the first access does, and later
     * calls reuse the result.
     */
    private void ensureTransformed() throws IOException {
        if (this.transformedStream == null) {
            this.transformedStream = this.owner.transform(this.wrappedStream);
        }
    }

    @Override
    public boolean markSupported() {

        return false;
    }

    @Override
    public int read() throws IOException {
        ensureTransformed();
        return this.transformedStream.read();
    }

    @Override
    public int read(final byte[] b) throws IOException {
        ensureTransformed();
        return this.transformedStream.read(b);
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        ensureTransformed();
        return this.transformedStream.read(b, off, len);
    }

    @Override
    public long skip(final long n) throws IOException {
        ensureTransformed();
        return this.transformedStream.skip(n);
    }

    @Override
    public int available() throws IOException {
        ensureTransformed();
        return this.transformedStream.available();
    }

    @Override
    public void close() throws IOException {

        try {
            if (this.transformedStream != null) {
                this.transformedStream.close();
            }
        } finally {
            this.wrappedStream.close();
        }
    }

}
