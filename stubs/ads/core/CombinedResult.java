package ads.core;

/** Stand-in for Google Mobile Ads' result combined from a primary result and two parts (not served here); compile-only, never made at run time. */
public final class CombinedResult {
    public CombinedResult(PrimaryResult primary, Object second, Object first) {
    }
}
