package ads.core;

/** Stand-in for a Google Mobile Ads internal version info (not served here); a type only. */
public abstract class AdVersionInfo {
}
