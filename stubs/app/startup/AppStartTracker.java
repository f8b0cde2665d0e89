package app.startup;

/** Stand-in for Firebase Performance's TransportManager (not served here). There is no backend: logged metrics are dropped. */
public class AppStartTracker {
    public static final perfutil.TraceLogger TRACE_TAG = new perfutil.TraceLogger();

    public final void sendEvent(app.perf.PerfEventBuilder event, app.perf.ProcessState state) {
    }

    public final void log(app.perf.TraceMetric trace, app.perf.ProcessState state) {
    }
}
