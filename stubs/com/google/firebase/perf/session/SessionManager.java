package com.google.firebase.perf.session;

import android.content.Context;

/** Stand-in for Firebase Performance's SessionManager (not served here); b = its start-up step, which has no gauges to collect here. */
public class SessionManager {
    public static void b(SessionManager manager, Context context, app.perf.PerfSession session) {
    }
}
