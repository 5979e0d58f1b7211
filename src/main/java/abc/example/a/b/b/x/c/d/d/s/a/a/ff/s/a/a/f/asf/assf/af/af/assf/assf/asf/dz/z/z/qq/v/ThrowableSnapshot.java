/*
 * Captures a throwable's localized message, class name and filtered stack trace as public final
 * fields, then recursively snapshots its cause chain with the same filter, ending at null.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

class ThrowableSnapshot {
    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final ThrowableSnapshot cause;

    public ThrowableSnapshot(Throwable t, StackTraceFilter stackTraceFilter) {
        message = t.getLocalizedMessage();
        className = t.getClass().getName();
        stackTrace = stackTraceFilter.filter(t.getStackTrace());
        Throwable cause = t.getCause();
        this.cause = cause != null ? new ThrowableSnapshot(cause, stackTraceFilter) : null;
    }

}
