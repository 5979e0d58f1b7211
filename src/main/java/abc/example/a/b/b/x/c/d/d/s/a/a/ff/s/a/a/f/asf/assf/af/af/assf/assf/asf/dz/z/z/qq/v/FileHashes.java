/*
 * Declares one callback type that turns a report file into a hash string and may throw
 * IOException.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.io.File;
import java.io.IOException;

/**
 * Hashing of report files.
 */
class FileHashes {
    interface FileHashProvider {
        String getHash(File file) throws IOException;
    }
}
