package ads.core;

/** Stand-in for protobuf-lite's generated message held in AdFormatConfig as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class AdDetails {
    public static AdDetails defaultInstance() {
        return null;
    }
}
