package proto;

/** Stand-in for protobuf-lite's CodedOutputStream over an array (bundled in Firebase, not served here): limit and write position. */
public final class CodedOutput {
    public final byte[] buffer;
    public final int limit;
    public int position;

    public CodedOutput(byte[] buffer, int length) {
        this.buffer = buffer;
        this.limit = length;
    }

    public void write(byte value) {
        buffer[position++] = value;
    }
}
