package u7;

/** Stand-in for Firebase's AnalyticsConnectorImpl: b registers a listener under an origin; compile-only, never made at run time. */
public abstract class c_2 implements b_2 {
    public abstract o.c_2 b(String origin, q5.n3_2 listener);
}
