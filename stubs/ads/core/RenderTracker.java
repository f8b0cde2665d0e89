package ads.core;

/** Stand-in for Google Mobile Ads' ad render tracker (not served here); compile-only, never made at run time. */
public final class RenderTracker {
}
