package graph;

/** Stand-in for an unidentified Google Mobile Ads internal made from a delay and a callback (not served here); compile-only, never made at run time. */
public final class DelayedValues {
    private DelayedValues() {
    }

    public static Object create(int delay, tasks.DeferredCallback callback) {
        throw new UnsupportedOperationException();
    }
}
