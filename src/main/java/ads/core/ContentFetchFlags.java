/*
 * Declares the content-fetching configuration flags, each pairing a key string with a default
 * through ConfigFlag.ofLong or ofBoolean. Fetching defaults to enabled; age and length weights
 * default to 1, the fingerprint number and sleep seconds to 10, and the minimum content length to
 * 11.
 */
package ads.core;

public abstract class ContentFetchFlags {
    public static final ConfigFlag COM_GOOGLE_ANDROID_GMS_ADS_CONTENT_CONTENT_AGE_WEIGHT = ConfigFlag.ofLong("gads:content_age_weight", 1L);
    public static final ConfigFlag ENABLE_CONTENT_FETCHING = ConfigFlag.ofBoolean("gads:enable_content_fetching", true);
    public static final ConfigFlag COM_GOOGLE_ANDROID_GMS_ADS_CONTENT_CONTENT_FINGERPRINT_NUMBER = ConfigFlag.ofLong("gads:fingerprint_number", 10L);
    public static final ConfigFlag COM_GOOGLE_ANDROID_GMS_ADS_CONTENT_CONTENT_LENGTH_WEIGHT = ConfigFlag.ofLong("gads:content_length_weight", 1L);
    public static final ConfigFlag COM_GOOGLE_ANDROID_GMS_ADS_CONTENT_CONTENT_MIN_CONTENT_LEN = ConfigFlag.ofLong("gads:min_content_len", 11L);
    public static final ConfigFlag COM_GOOGLE_ANDROID_GMS_ADS_CONTENT_CONTENT_SLEEP_SEC = ConfigFlag.ofLong("gads:sleep_sec", 10L);
}
