package ads.core;

import java.util.List;

/** Stand-in for protobuf-lite's ListFieldSchema as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public abstract class ListFieldAccessor {
    public abstract void freezeListAt(long offset, Object message);

    public abstract void mergeListAt(long offset, Object message, Object other);

    public abstract List listAt(long offset, Object message);
}
