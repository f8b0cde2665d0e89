package ads.core;

/** Stand-in for protobuf-lite's GeneratedMessageLite.Builder as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public class MessageBuilder {
    public MessageBuilder(ProtoMessage defaultInstance) {
    }
}
