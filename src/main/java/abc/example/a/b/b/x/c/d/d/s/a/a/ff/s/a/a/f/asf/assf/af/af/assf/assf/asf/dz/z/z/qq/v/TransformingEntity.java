/*
 * Wraps an HTTP entity so that its content is read through a subclass-supplied transform.
 * getContent returns a TransformingStream, which applies transform lazily on first use, and
 * writeTo copies that stream out. Streaming entities get one cached stream, since their content is
 * read once; other entities get a fresh stream per call.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.HttpEntityWrapper;
import cz.msebera.android.httpclient.util.Args;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class TransformingEntity extends HttpEntityWrapper {
    private InputStream cachedStream;

    public TransformingEntity(final HttpEntity wrapped) {
        super(wrapped);
    }

    /**
     * Called at most once per TransformingStream, on its first access, with the wrapped entity's
     * raw content.
     */
    protected abstract InputStream transform(final InputStream in) throws IOException;

    private InputStream createTransformedStream() throws IOException {
        final InputStream wrappedIn = this.wrappedEntity.getContent();
        return new TransformingStream(wrappedIn, this);
    }

    @Override
    public InputStream getContent() throws IOException {
        if (this.wrappedEntity.isStreaming()) {
            if (this.cachedStream == null) {
                this.cachedStream = createTransformedStream();
            }
            return this.cachedStream;
        }
        return createTransformedStream();
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        Args.notNull(outstream, "Output stream");
        final InputStream in = getContent();
        try {
            final byte[] buffer = new byte[2048];
            int n;
            while ((n = in.read(buffer)) != -1) {
                outstream.write(buffer, 0, n);
            }
        } finally {

            in.close();
        }
    }

}
