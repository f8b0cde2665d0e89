package com.google.firebase.perf.metrics;

/** Stand-in for Firebase Performance's AppStartTrace (not served here): P its logger, u its TransportManager. */
public class AppStartTrace {
    public static final perfutil.TraceLogger P = new perfutil.TraceLogger();

    public final app.startup.AppStartTracker u = new app.startup.AppStartTracker();
}
