package ads.core;

/** Stand-in for Google Mobile Ads' dagger DoubleCheck provider (not served here); compile-only, never made at run time. */
public interface CachedSource extends ValueSource {
}
