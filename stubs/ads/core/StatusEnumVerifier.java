package ads.core;

/** Stand-in for protobuf-lite's Internal.EnumVerifier of the status enum as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class StatusEnumVerifier {
    public static StatusEnumVerifier INSTANCE;
}
