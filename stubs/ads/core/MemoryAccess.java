package ads.core;

/** Stand-in for protobuf-lite's UnsafeUtil as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class MemoryAccess {
    public static Object getField(long offset, Object target) {
        return null;
    }

    public static void putField(long offset, Object target, Object value) {
    }
}
