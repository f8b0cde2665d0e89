package ads.core;

/** Stand-in for Google Mobile Ads' ad config payload (not served here); compile-only, never made at run time. */
public final class ConfigPayload {
}
