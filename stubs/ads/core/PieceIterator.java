package ads.core;

/** Stand-in for protobuf-lite's RopeByteString.PieceIterator as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class PieceIterator {
    public PieceIterator(ByteSequence bytes) {
    }

    public boolean hasNext() {
        return false;
    }

    public FlatBytes nextPiece() {
        return null;
    }
}
