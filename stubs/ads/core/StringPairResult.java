package ads.core;

/** Stand-in for Google Mobile Ads' result of two strings (not served here); compile-only, never made at run time. */
public final class StringPairResult {
    public StringPairResult(int kind, String first, String second) {
    }
}
