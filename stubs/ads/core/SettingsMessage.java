package ads.core;

/** Stand-in for protobuf-lite's generated settings message as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public abstract class SettingsMessage extends ProtoMessage {
    public static SettingsMessage defaultInstance() {
        return null;
    }
}
