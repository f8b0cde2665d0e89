package ads.core;

import java.nio.charset.Charset;

/** Stand-in for protobuf-lite's ByteString as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public abstract class ByteSequence implements Iterable {
    public static ByteSequence EMPTY;
    public int hash;

    public static void checkIndex(int index, int size) {
    }

    /**
     * Returns 0 and checks nothing here, unlike protobuf's ByteString, which returns end minus
     * start and throws on a bad range.
     */
    public static int checkRange(int start, int end, int size) {
        return 0;
    }

    public abstract int size();

    public abstract int getTreeDepth();

    public abstract boolean isValidUtf8();

    public abstract ByteCursor byteIterator();

    public abstract byte byteAt(int index);

    public abstract byte internalByteAt(int index);

    public abstract void copyTo(int sourceOffset, int targetOffset, int length, byte[] target);

    public abstract boolean isBalanced();

    public abstract int partialHash(int hash, int offset, int length);

    public abstract int partialIsValidUtf8(int state, int offset, int length);

    public abstract ByteSequence substring(int start, int end);

    public abstract ByteInput newInput();

    public abstract String toStringInternal(Charset charset);

    public abstract void writeTo(ByteSink sink);

    public final byte[] toByteArray() {
        return null;
    }
}
