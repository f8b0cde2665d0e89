package ads.core;

/** Stand-in for Google Mobile Ads' ad event, serialized for the event listener (not served here); compile-only, never made at run time. */
public final class AdEvent {
    public long timestamp;
    public String eventName;
    public int errorCode;

    public AdEvent(String format) {
    }

    public static String serialize(AdEvent event) {
        return null;
    }
}
