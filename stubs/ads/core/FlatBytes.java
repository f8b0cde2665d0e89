package ads.core;

/** Stand-in for protobuf-lite's LiteralByteString as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public abstract class FlatBytes {
    public byte[] bytes;

    public abstract int size();

    public abstract int offset();

    public abstract boolean rangeEquals(FlatBytes other, int offset, int length);
}
