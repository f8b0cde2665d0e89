package ads.core;

/** Stand-in for Google Mobile Ads' ad performance monitor (not served here); compile-only, never made at run time. */
public final class PerformanceMonitor {
}
