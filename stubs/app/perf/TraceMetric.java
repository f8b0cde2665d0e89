package app.perf;

/** Stand-in for Firebase Performance's TraceMetric (not served here): a finished trace's name and duration. */
public class TraceMetric {
    public final String name;
    public final long durationUs;

    public TraceMetric(String name, long durationUs) {
        this.name = name;
        this.durationUs = durationUs;
    }
}
