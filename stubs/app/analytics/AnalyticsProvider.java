package app.analytics;

/** Stand-in for Firebase's AnalyticsConnector as a provider hands it out (not served here); a type only. */
public interface AnalyticsProvider {
}
