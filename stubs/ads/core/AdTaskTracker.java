package ads.core;

/** Stand-in for a Google Mobile Ads internal task tracker (not served here); a type only. */
public abstract class AdTaskTracker {
}
