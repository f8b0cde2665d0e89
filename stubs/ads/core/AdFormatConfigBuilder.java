package ads.core;

/** Stand-in for protobuf-lite's builder of the AdFormatConfig message as bundled in Google Mobile Ads (not served here); compile-only, never made at run time. */
public final class AdFormatConfigBuilder extends MessageBuilder {
    public AdFormatConfigBuilder() {
        super(AdFormatConfig.getDefaultInstance());
    }
}
