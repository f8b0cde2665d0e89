package metrics;

/** Stand-in for Firebase Performance's TraceMetric.Builder (not served here). */
public class TraceSource {
    public String name = "";
    public long durationUs;

    public final Object build() {
        return new app.perf.TraceMetric(name, durationUs);
    }
}
