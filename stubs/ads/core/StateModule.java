package ads.core;

/** Stand-in for Google Mobile Ads' dagger module holding the ad state (not served here); compile-only, never made at run time. */
public abstract class StateModule implements ValueSource {
    public AdStateHolder state;
}
