package ads.core;

/** Stand-in for Google Mobile Ads' dagger Provider (not served here); compile-only, never made at run time. */
public interface ValueSource {
    Object get();
}
