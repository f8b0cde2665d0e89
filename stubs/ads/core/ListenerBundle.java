package ads.core;

/** Stand-in for Google Mobile Ads' ad listener bundle (not served here); compile-only, never made at run time. */
public final class ListenerBundle {
}
