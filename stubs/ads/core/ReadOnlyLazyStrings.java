package ads.core;

import java.util.AbstractList;

/** Stand-in for protobuf-lite's UnmodifiableLazyStringList as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public abstract class ReadOnlyLazyStrings extends AbstractList {
}
