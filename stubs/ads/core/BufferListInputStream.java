package ads.core;

/** Stand-in for protobuf-lite's IterableByteBufferInputStream as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class BufferListInputStream {
    public BufferListInputStream(Iterable buffers) {
    }
}
