package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.util.Log;

/**
 * Writes a log line of the given priority, prefixed with the object it is about.
 */
class LogSink {
    static void log(int level, String tag, Object host, String msg) {
        // level is an android.util.Log priority, such as 3 for DEBUG or 5 for WARN; host is joined
        // through its toString.
        Log.println(level, tag, host + " " + msg);
    }
}
