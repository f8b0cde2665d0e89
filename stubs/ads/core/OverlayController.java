package ads.core;

/** Stand-in for Google Mobile Ads' ad overlay controller (not served here); compile-only, never made at run time. */
public final class OverlayController {
}
