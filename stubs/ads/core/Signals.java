package ads.core;

/** Stand-in for Google Mobile Ads' signal collection (not served here); compile-only, never made at run time. */
public final class Signals {
}
