/*
 * Small message with a nested config and a timeout that defaults to 1000. invokeMethod answers the
 * message framework's numbered operations from the default instance registered in the static
 * initializer.
 */
package ads.core;

public final class RefreshConfig extends ProtoMessage {
    private static final RefreshConfig DEFAULT_INSTANCE;
    private int bitField0;
    private NestedConfig config_;
    /**
     * The field initializer runs for every construction, so both the default instance and each new
     * message start with timeoutMs_ at 1000.
     */
    private int timeoutMs_ = 1000;

    static {
        RefreshConfig adRequestConfig = new RefreshConfig();
        DEFAULT_INSTANCE = adRequestConfig;
        ProtoMessage.registerDefaultInstance(RefreshConfig.class, adRequestConfig);
    }

    public static RefreshConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object invokeMethod(ProtoMessage message, int method) {
        // Operations by method number: 1 gives (byte)1, 3 schema info, 4 a new message, 5 a new
        // SharedBuilder(4), 6 the default instance; 2 and any other number give null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SharedBuilder(4);
                }
                return new RefreshConfig();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoEnumVerifier.INSTANCE, ""});
        }
        return (byte)1;
    }
}
