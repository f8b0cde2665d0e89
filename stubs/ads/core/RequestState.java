package ads.core;

/** Stand-in for a Google Mobile Ads internal request state (not served here); a type only. */
public abstract class RequestState {
}
