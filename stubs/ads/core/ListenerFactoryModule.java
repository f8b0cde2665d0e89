package ads.core;

/** Stand-in for Google Mobile Ads' dagger module building the listener bundle (not served here); compile-only, never made at run time. */
public abstract class ListenerFactoryModule implements ValueSource {
    public abstract ListenerBundle build();
}
