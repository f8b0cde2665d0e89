package ads.core;

/** Stand-in for Google Mobile Ads' response context (not served here); compile-only, never made at run time. */
public final class ResponseContext {
}
