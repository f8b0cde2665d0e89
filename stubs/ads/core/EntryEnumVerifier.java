package ads.core;

/** Stand-in for protobuf-lite's Internal.EnumVerifier of the entry type enum as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class EntryEnumVerifier {
    public static EntryEnumVerifier INSTANCE;
}
