/*
 * Supplies file hashes for FileHashes by opening the file at its path through a buffered stream
 * and returning the SHA-1 digest that CommonUtils.sha1 computes from it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import io.fabric.sdk.android.services.common.CommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class FileSha1Hasher implements FileHashes.FileHashProvider {
    @Override
    public String getHash(File file) throws IOException {
        return computeSha1(file.getPath());
    }

    private static String computeSha1(String path) throws IOException {
        BufferedInputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(path));
            return CommonUtils.sha1(inputStream);
        } finally {
            // Runs whether hashing succeeds or throws, so an opened stream is always closed.
            CommonUtils.closeQuietly(inputStream);
        }
    }
}
