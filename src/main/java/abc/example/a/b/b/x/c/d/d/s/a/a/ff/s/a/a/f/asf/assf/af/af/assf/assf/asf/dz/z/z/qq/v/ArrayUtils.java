/*
 * Returns a fixed-size list view backed by the given array through Arrays.asList.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.Arrays;
import java.util.List;

final class ArrayUtils {
    static <T> List<T> asList(final T[] arr) {
        return Arrays.asList(arr);
    }
}
