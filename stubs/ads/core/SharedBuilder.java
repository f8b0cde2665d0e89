package ads.core;

/** Stand-in for protobuf-lite's builder class shared by several messages as bundled in Google Mobile Ads (not served here), the kind naming the message; compile-only, never made at run time. */
public final class SharedBuilder {
    public SharedBuilder(int kind) {
    }
}
