package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.Collections;
import java.util.Map;

/**
 * Report parameters shared by the crash reports.
 */
class DefaultReportParams {
    /**
     * Headers of a report whose files are empty.
     */
    static final Map<String, String> EMPTY_FILE_HEADERS = Collections.singletonMap("report_size", "0");
}
