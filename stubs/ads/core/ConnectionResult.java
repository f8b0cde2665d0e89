package ads.core;

/** Stand-in for a Google Mobile Ads internal result holding a ConnectionConfig (not served here); compile-only, never made at run time. */
public final class ConnectionResult {
    public ConnectionResult(ConnectionConfig config) {
        throw new UnsupportedOperationException();
    }
}
