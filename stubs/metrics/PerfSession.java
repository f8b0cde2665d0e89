package metrics;

/** Stand-in for Firebase Performance's TraceMetric (not served here): a finished trace's name and duration. */
public class PerfSession {
    public final String name;
    public final long durationUs;

    public PerfSession(String name, long durationUs) {
        this.name = name;
        this.durationUs = durationUs;
    }
}
