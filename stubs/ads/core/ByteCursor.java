package ads.core;

import java.util.Iterator;

/** Stand-in for protobuf-lite's ByteString.ByteIterator as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public interface ByteCursor extends Iterator {
}
