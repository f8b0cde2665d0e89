package ads.core;

import java.util.List;

/** Stand-in for protobuf-lite's Internal.ProtobufList as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public interface MutableCopyList extends List {
    MutableCopyList copyWithCapacity(int capacity);
}
