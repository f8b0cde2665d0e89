package app.perf;

/** Stand-in for Firebase Performance's PerfMetric (not served here): one of a session, gauge or trace. */
public class PerfEvent {
    public PerfSession perfSession;
    public GaugeMetric gaugeMetric;
    public TraceMetric traceMetric;

    public static PerfEventBuilder newBuilder() {
        return new PerfEventBuilder();
    }

    public static void setPerfSession(PerfEvent event, PerfSession session) {
        event.perfSession = session;
    }

    public static void setGaugeMetric(PerfEvent event, GaugeMetric gauge) {
        event.gaugeMetric = gauge;
    }

    public static void setTraceMetric(PerfEvent event, TraceMetric trace) {
        event.traceMetric = trace;
    }
}
