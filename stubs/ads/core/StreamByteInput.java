package ads.core;

/** Stand-in for protobuf-lite's CodedInputStream over a stream as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class StreamByteInput extends ByteInput {
    public StreamByteInput(BufferListInputStream stream) {
    }
}
