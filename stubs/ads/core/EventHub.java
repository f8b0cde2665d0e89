package ads.core;

/** Stand-in for Google Mobile Ads' event hub (not served here); compile-only, never made at run time. */
public final class EventHub {
}
