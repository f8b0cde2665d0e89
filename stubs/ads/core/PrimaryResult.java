package ads.core;

/** Stand-in for Google Mobile Ads' primary result (not served here); compile-only, never made at run time. */
public final class PrimaryResult {
}
