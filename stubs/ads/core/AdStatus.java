package ads.core;

/** Stand-in for protobuf-lite's generated status enum as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class AdStatus {
    public static AdStatus UNSPECIFIED;
    public int number;

    public static AdStatus forNumber(int number) {
        return null;
    }
}
