package ads.core;

/** Stand-in for protobuf-lite's generated message held in RefreshConfig as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class NestedConfig {
}
