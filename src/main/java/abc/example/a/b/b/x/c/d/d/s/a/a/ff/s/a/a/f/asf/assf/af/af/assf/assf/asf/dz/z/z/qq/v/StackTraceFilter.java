/*
 * Maps a stack trace array to a filtered array of elements.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] traceElements);
}
