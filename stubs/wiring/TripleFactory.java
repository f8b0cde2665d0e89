package wiring;

/** Stand-in for Google Mobile Ads' generated three-source dagger factories merged into one class (not served here), the ints its kind; compile-only, never made at run time. */
public final class TripleFactory implements scope.ProviderRef {
    public TripleFactory(scope.ProviderRef first, scope.ProviderRef second, scope.ProviderRef third, int kind, int variant) {
        throw new UnsupportedOperationException();
    }
}
