package ads.core;

/** Stand-in for protobuf-lite's RawMessageInfo as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class MessageSchemaInfo {
    public MessageSchemaInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
    }
}
