package o;

/** Stand-in for Firebase's AnalyticsConnector.AnalyticsConnectorHandle; compile-only, never made at run time. */
public interface c_2 {
}
