package graph;

/** Stand-in for Google Mobile Ads' generated dagger factories merged into one class (not served here), the int its kind; compile-only, never made at run time. */
public final class IndexedFactory implements scope.ProviderRef {
    public IndexedFactory(scope.ProviderRef source, int kind) {
        throw new UnsupportedOperationException();
    }
}
