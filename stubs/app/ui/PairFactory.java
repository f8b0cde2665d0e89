package app.ui;

/** Stand-in for Google Mobile Ads' generated two-source dagger factories merged into one class (not served here), the int its kind; compile-only, never made at run time. */
public final class PairFactory implements scope.ProviderRef {
    public PairFactory(scope.ProviderRef first, scope.ProviderRef second, int kind) {
        throw new UnsupportedOperationException();
    }
}
