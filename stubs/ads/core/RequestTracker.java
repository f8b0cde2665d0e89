package ads.core;

/** Stand-in for a Google Mobile Ads internal request tracker (not served here); a type only. */
public abstract class RequestTracker {
}
