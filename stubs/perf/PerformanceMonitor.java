package perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import perf.config.PerfConfig;
import provider.Provider;

/** Stand-in for Firebase Performance's FirebasePerformance (not served here); compile-only, never made at run time. */
public final class PerformanceMonitor {
    public PerformanceMonitor(com.google.firebase.FirebaseApp app, Provider remoteConfig, ids.InstallationIds installations, Provider transportFactory,
            RemoteConfigManager remoteConfigManager, PerfConfig configResolver, SessionManager sessionManager) {
        throw new UnsupportedOperationException();
    }
}
