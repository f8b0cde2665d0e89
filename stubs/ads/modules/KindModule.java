package ads.modules;

/** Stand-in for Google Mobile Ads' internal dagger modules merged into one class (not served here), the int its kind; compile-only, never made at run time. */
public final class KindModule {
    public KindModule(int kind) {
        throw new UnsupportedOperationException();
    }
}
