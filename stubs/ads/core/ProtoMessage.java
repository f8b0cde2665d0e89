package ads.core;

/** Stand-in for protobuf-lite's GeneratedMessageLite as bundled in Google Mobile Ads (not served here): invokeMethod is dynamicMethod; compile-only, never made at run time. */
public abstract class ProtoMessage {
    public static void registerDefaultInstance(Class type, ProtoMessage defaultInstance) {
    }

    public static ProtoMessage parsePartial(ProtoMessage defaultInstance, byte[] bytes, int length, Extensions extensions) throws MessageParseException {
        return null;
    }

    public static void checkInitialized(ProtoMessage message) throws MessageParseException {
    }

    public final MessageBuilder newBuilderForType() {
        return null;
    }

    public abstract Object invokeMethod(ProtoMessage message, int method);
}
