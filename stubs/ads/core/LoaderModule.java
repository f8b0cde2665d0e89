package ads.core;

/** Stand-in for Google Mobile Ads' dagger module holding the loader state (not served here); compile-only, never made at run time. */
public abstract class LoaderModule implements ValueSource {
    public LoaderState loader;
}
