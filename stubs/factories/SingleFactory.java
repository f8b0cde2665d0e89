package factories;

/** Stand-in for Google Mobile Ads' generated one-source dagger factories merged into one class (not served here), the int its kind; compile-only, never made at run time. */
public final class SingleFactory implements scope.ProviderRef {
    public SingleFactory(int kind, scope.ProviderRef source) {
        throw new UnsupportedOperationException();
    }
}
