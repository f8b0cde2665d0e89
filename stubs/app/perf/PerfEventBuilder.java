package app.perf;

/** Stand-in for Firebase Performance's PerfMetric.Builder (not served here): instance is the event being built. */
public class PerfEventBuilder {
    public final PerfEvent instance = new PerfEvent();

    /** protobuf-lite's copyOnWrite; one instance here, nothing to copy. */
    public final void ensureMutable() {
    }
}
