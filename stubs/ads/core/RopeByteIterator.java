package ads.core;

import java.util.NoSuchElementException;

/** Stand-in for protobuf-lite's RopeByteString's byte iterator as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class RopeByteIterator implements ByteCursor {
    public RopeByteIterator(RopeByteString rope) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
