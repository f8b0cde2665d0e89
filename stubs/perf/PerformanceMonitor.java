package perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import perf.config.PerfConfig;
import provider.Provider;

/** Stand-in for Firebase Performance's FirebasePerformance (not served here); compile-only, never made at run time. */
public final class PerformanceMonitor {
    public PerformanceMonitor(q7.g_2 app, Provider remoteConfig, ids.InstallationIds installations, Provider transportFactory,
            RemoteConfigManager remoteConfigManager, PerfConfig configResolver, SessionManager sessionManager) {
        throw new UnsupportedOperationException();
    }
}
