package ads.core;

/** Stand-in for Google Mobile Ads' ad event listener binder (not served here); compile-only, never made at run time. */
public interface AdEventListener {
}
