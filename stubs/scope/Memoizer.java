package scope;

/** Stand-in for dagger's DoubleCheck as Google Mobile Ads bundles it (not served here): memoize = provider; compile-only, never made at run time. */
public final class Memoizer {
    private Memoizer() {
    }

    public static ProviderRef memoize(ProviderRef provider) {
        throw new UnsupportedOperationException();
    }
}
