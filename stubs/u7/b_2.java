package u7;

/** Stand-in for Firebase's AnalyticsConnector; compile-only, never made at run time. */
public interface b_2 {
}
