package ads.core;

/** Stand-in for Google Mobile Ads' flag with its default (not served here); compile-only, never made at run time. */
public final class ConfigFlag {
    public static ConfigFlag ofLong(String key, long defaultValue) {
        return null;
    }

    public static ConfigFlag ofBoolean(String key, boolean defaultValue) {
        return null;
    }
}
