package ads.core;

/** Stand-in for protobuf-lite's ExtensionRegistryLite as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class Extensions {
    public static Extensions EMPTY;
}
