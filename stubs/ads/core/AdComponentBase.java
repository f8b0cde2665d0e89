package ads.core;

/** Stand-in for a Google Mobile Ads internal dagger component (not served here); a type only. */
public abstract class AdComponentBase {
}
