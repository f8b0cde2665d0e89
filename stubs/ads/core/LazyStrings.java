package ads.core;

/** Stand-in for protobuf-lite's LazyStringList as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public interface LazyStrings {
    LazyStrings unmodifiableView();
}
