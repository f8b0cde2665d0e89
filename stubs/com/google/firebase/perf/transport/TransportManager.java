package com.google.firebase.perf.transport;

/** Stand-in for Firebase Performance's TransportManager (not served here). There is no backend: logged metrics are dropped. */
public class TransportManager {
    public final void log(metrics.PerfSession trace, metrics.ProcessState state) {
    }
}
