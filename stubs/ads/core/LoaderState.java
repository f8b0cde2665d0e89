package ads.core;

/** Stand-in for Google Mobile Ads' ad loader state (not served here); compile-only, never made at run time. */
public final class LoaderState {
}
