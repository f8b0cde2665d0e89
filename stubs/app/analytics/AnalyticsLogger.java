package app.analytics;

import android.os.Bundle;

/** Stand-in for Firebase's AnalyticsConnector (not served here): logEvent(origin, name, params). */
public interface AnalyticsLogger extends AnalyticsProvider {
    void logEvent(String origin, String name, Bundle params);
}
