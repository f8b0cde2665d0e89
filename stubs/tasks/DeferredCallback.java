package tasks;

/** Stand-in for an unidentified Google Mobile Ads internal callback (not served here), the int its kind; compile-only, never made at run time. */
public final class DeferredCallback {
    public DeferredCallback(int kind, Object target) {
        throw new UnsupportedOperationException();
    }
}
