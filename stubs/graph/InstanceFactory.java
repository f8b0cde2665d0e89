package graph;

/** Stand-in for dagger's InstanceFactory as Google Mobile Ads bundles it (not served here); compile-only, never made at run time. */
public final class InstanceFactory implements scope.ProviderRef {
    public InstanceFactory(Object instance) {
        throw new UnsupportedOperationException();
    }
}
