package ads.core;

/** Stand-in for Google Mobile Ads' dagger Factory (not served here); compile-only, never made at run time. */
public interface ValueFactory extends ValueSource {
}
