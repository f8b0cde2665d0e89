package ads.core;

/** Stand-in for protobuf-lite's Internal.EnumVerifier of a generated enum as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class ProtoEnumVerifier {
    public static ProtoEnumVerifier INSTANCE;
}
