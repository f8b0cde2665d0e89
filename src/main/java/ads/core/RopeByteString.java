/*
 * Represents the concatenation of two ByteSequences as a binary tree node without copying bytes,
 * caching the split point, total length and tree depth at construction. Indexing, copying,
 * hashing, UTF-8 checks and substring split their range at leftLength and recurse into one or both
 * children, carrying hash or UTF-8 state from the left part into the right. equals and newInput
 * walk the leaf pieces in order through PieceIterator. isBalanced compares the length with the
 * minimum-length table for the tree depth.
 */
package ads.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

public final class RopeByteString extends ByteSequence {
    /**
     * The table has 47 entries, for depths 0 through 46, and ends with Integer.MAX_VALUE;
     * minLengthForDepth returns that maximum for any deeper tree.
     */
    public static final int[] MIN_LENGTH_BY_DEPTH = {
            // Fibonacci numbers: a rope of depth d is balanced when it holds at least this many bytes
            1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181, 6765, 10946, 17711, 28657, 46368,
            75025, 121393, 196418, 317811, 514229, 832040, 1346269, 2178309, 3524578, 5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155, 165580141, 267914296, 433494437, 701408733, 1134903170,
            1836311903, Integer.MAX_VALUE
    };
    public final ByteSequence left;
    public final ByteSequence right;
    /**
     * leftLength is the split point: indexes below it belong to left, and the rest to right,
     * shifted down by leftLength.
     */
    public final int leftLength;
    public final int totalLength;
    public final int treeDepth;

    public RopeByteString(ByteSequence left, ByteSequence right) {
        this.left = left;
        this.right = right;
        leftLength = left.size();
        totalLength = right.size() + leftLength;
        // One more than the deeper child; for example, joining children of depth 2 and 0 gives
        // depth 3.
        treeDepth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
    }

    /**
     * Example: depth 5 returns 8, and depth 47 or more returns Integer.MAX_VALUE without indexing
     * the table.
     */
    public static int minLengthForDepth(int depth) {
        int[] lengths = MIN_LENGTH_BY_DEPTH;
        if (depth >= 47) {
            return Integer.MAX_VALUE;
        }
        return lengths[depth];
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteSequence)) {
            return false;
        }
        ByteSequence other = (ByteSequence) o;
        int otherSize = other.size();
        int totalLength = this.totalLength;
        // Different sizes decide inequality at once, and two empty sequences are equal without any
        // byte comparison.
        if (totalLength != otherSize) {
            return false;
        }
        if (totalLength == 0) {
            return true;
        }
        int hash = this.hash;
        int otherHash = other.hash;
        // A cached hash of 0 is treated as unknown, so the mismatch shortcut applies only when
        // both hashes are nonzero.
        if (hash != 0 && otherHash != 0 && hash != otherHash) {
            return false;
        }
        PieceIterator thisPieces = new PieceIterator(this);
        FlatBytes thisPiece = thisPieces.nextPiece();
        PieceIterator otherPieces = new PieceIterator(other);
        FlatBytes otherPiece = otherPieces.nextPiece();
        int thisOffset = 0;
        int otherOffset = 0;
        int compared = 0;
        while (true) {
            int thisRemaining = thisPiece.size() - thisOffset;
            int otherRemaining = otherPiece.size() - otherOffset;
            int length = Math.min(thisRemaining, otherRemaining);
            // At most one offset is nonzero at any step, because the piece that runs out is reset
            // to offset 0, so the comparison is called on the piece whose offset is 0. Example:
            // this has pieces of 4 and 6 bytes and other one piece of 10; first 4 bytes are
            // compared at 0/0, then thisPiece.rangeEquals(otherPiece, 4, 6), and compared reaches
            // 10.
            if (thisOffset == 0 ? !thisPiece.rangeEquals(otherPiece, otherOffset, length) : !otherPiece.rangeEquals(thisPiece, thisOffset, length)) {
                return false;
            }
            compared += length;
            if (compared >= totalLength) {
                break;
            }
            if (length == thisRemaining) {
                thisPiece = thisPieces.nextPiece();
                thisOffset = 0;
            } else {
                thisOffset += length;
            }
            if (length == otherRemaining) {
                otherPiece = otherPieces.nextPiece();
                otherOffset = 0;
                continue;
            }
            otherOffset += length;
        }
        if (compared != totalLength) {
            throw new IllegalStateException();
        }
        return true;
    }

    @Override
    public final boolean isValidUtf8() {
        int leftLength = this.leftLength;
        ByteSequence left = this.left;
        // The state left after the left child is carried into the right child, so a multibyte
        // character split across the boundary is checked as a whole; a final state of 0 means the
        // whole sequence is valid.
        int state = left.partialIsValidUtf8(0, 0, leftLength);
        ByteSequence right = this.right;
        int rightSize = right.size();
        return right.partialIsValidUtf8(state, 0, rightSize) == 0;
    }

    @Override
    public final ByteCursor byteIterator() {
        return new RopeByteIterator(this);
    }

    @Override
    public final byte byteAt(int i) {
        // byteAt checks the bounds first; internalByteAt trusts the caller's index and only routes
        // it.
        ByteSequence.checkIndex(i, this.totalLength);
        return internalByteAt(i);
    }

    @Override
    public final byte internalByteAt(int i) {
        int leftLength = this.leftLength;
        // Example: with leftLength 5, index 7 reads right's index 2.
        if (i < leftLength) {
            return this.left.internalByteAt(i);
        }
        return this.right.internalByteAt(i - this.leftLength);
    }

    @Override
    public final Iterator iterator() {
        return new RopeByteIterator(this);
    }

    @Override
    public final int size() {
        return this.totalLength;
    }

    @Override
    public final void copyTo(int sourceOffset, int targetOffset, int length, byte[] target) {
        // Example: leftLength 5, sourceOffset 3, length 6 copies 2 bytes from left to
        // targetOffset, then 4 bytes from right's start to targetOffset + 2.
        int end = sourceOffset + length;
        ByteSequence left = this.left;
        int leftLength = this.leftLength;
        if (end > leftLength) {
            if (sourceOffset >= leftLength) {
                this.right.copyTo(sourceOffset - leftLength, targetOffset, length, target);
                return;
            }
            int leftPart = leftLength - sourceOffset;
            left.copyTo(sourceOffset, targetOffset, leftPart, target);
            this.right.copyTo(0, targetOffset + leftPart, length - leftPart, target);
            return;
        }
        left.copyTo(sourceOffset, targetOffset, length, target);
    }

    @Override
    public final boolean isBalanced() {
        // Example: a rope of depth 4 counts as balanced only if it holds at least 5 bytes.
        int minLength = minLengthForDepth(this.treeDepth);
        return this.totalLength >= minLength;
    }

    @Override
    public final int getTreeDepth() {
        return this.treeDepth;
    }

    @Override
    public final int partialHash(int hash, int offset, int length) {
        int end = offset + length;
        ByteSequence left = this.left;
        int leftLength = this.leftLength;
        if (end > leftLength) {
            if (offset >= leftLength) {
                int rightOffset = offset - leftLength;
                return this.right.partialHash(hash, rightOffset, length);
            }
            int leftPart = leftLength - offset;
            // The left part's hash seeds the right part, so the result matches hashing the bytes
            // as one contiguous run.
            int leftHash = left.partialHash(hash, offset, leftPart);
            return this.right.partialHash(leftHash, 0, length - leftPart);
        }
        return left.partialHash(hash, offset, length);
    }

    @Override
    public final int partialIsValidUtf8(int state, int offset, int length) {
        int end = offset + length;
        ByteSequence left = this.left;
        int leftLength = this.leftLength;
        if (end <= leftLength) {
            return left.partialIsValidUtf8(state, offset, length);
        }
        if (offset >= leftLength) {
            return this.right.partialIsValidUtf8(state, offset - leftLength, length);
        }
        // Spanning ranges check the left tail first and feed its state into the right head, as in
        // isValidUtf8.
        int leftPart = leftLength - offset;
        int leftState = left.partialIsValidUtf8(state, offset, leftPart);
        return this.right.partialIsValidUtf8(leftState, 0, length - leftPart);
    }

    @Override
    public final ByteSequence substring(int start, int end) {
        // checkRange validates the bounds and returns end minus start; an empty range gives EMPTY
        // and the full range returns this rope itself.
        int length = ByteSequence.checkRange(start, end, this.totalLength);
        if (length != 0) {
            if (length == this.totalLength) {
                return this;
            }
            int leftLength = this.leftLength;
            if (end <= leftLength) {
                return this.left.substring(start, end);
            }
            ByteSequence right = this.right;
            if (start >= leftLength) {
                return right.substring(start - this.leftLength, end - this.leftLength);
            }
            ByteSequence left = this.left;
            int leftSize = left.size();
            // Example: with leftLength 5, start 3 and end 8 join left.substring(3, 5) with
            // right.substring(0, 3) into a new two-piece rope.
            ByteSequence leftPart = left.substring(start, leftSize);
            ByteSequence rightPart = right.substring(0, end - leftLength);
            return new RopeByteString(leftPart, rightPart);
        }
        return ByteSequence.EMPTY;
    }

    @Override
    public final ByteInput newInput() {
        ByteInput input;
        ArrayList<ByteBuffer> buffers = new ArrayList<>();
        PieceIterator pieces = new PieceIterator(this);
        while (pieces.hasNext()) {
            FlatBytes piece = pieces.nextPiece();
            int offset = piece.offset();
            int size = piece.size();
            // Each piece's backing array range is wrapped read-only, so readers cannot change the
            // rope's bytes.
            buffers.add(ByteBuffer.wrap(piece.bytes, offset, size).asReadOnlyBuffer());
        }
        // Bitmask of buffer kinds found: 1 array-backed, 2 direct, 4 neither; BufferListInput is
        // used only when every buffer is direct, and otherwise, including an empty list that
        // leaves kinds at 0, a stream-based input is used.
        int kinds = 0;
        int totalRemaining = 0;
        for (ByteBuffer buffer : buffers) {
            totalRemaining += buffer.remaining();
            if (buffer.hasArray()) {
                kinds |= 1;
            } else if (buffer.isDirect()) {
                kinds |= 2;
            } else {
                kinds |= 4;
            }
        }
        if (kinds == 2) {
            input = new BufferListInput(buffers, totalRemaining);
        } else {
            BufferListInputStream stream = new BufferListInputStream(buffers);
            input = new StreamByteInput(stream);
        }
        return input;
    }

    @Override
    public final String toStringInternal(Charset charset) {
        // The rope is flattened into one array before decoding, so characters split across pieces
        // decode as if the bytes were contiguous.
        byte[] array = toByteArray();
        String text = new String(array, charset);
        return text;
    }

    @Override
    public final void writeTo(ByteSink sink) {
        // Left is written before right so the sink receives the bytes in sequence order.
        this.left.writeTo(sink);
        this.right.writeTo(sink);
    }
}
