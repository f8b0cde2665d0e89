package ads.core;

/** Stand-in for protobuf-lite's IntArrayList as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class IntArray extends AbstractProtoList implements IntSequence {
    public static IntArray EMPTY;
    public final int[] values;
    public final int count;

    public IntArray(int[] values, int count, boolean isMutable) {
        super(isMutable);
        this.values = values;
        this.count = count;
    }

    @Override
    public int size() {
        return this.count;
    }

    public void appendInt(int value) {
    }
}
