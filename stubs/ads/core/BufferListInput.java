package ads.core;

/** Stand-in for protobuf-lite's CodedInputStream over direct ByteBuffers as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class BufferListInput extends ByteInput {
    public BufferListInput(Iterable buffers, int totalRemaining) {
    }
}
