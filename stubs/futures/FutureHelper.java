package futures;

import concurrent.AbstractFuture;

/** Stand-in for AbstractFuture's statics (NULL sentinel, AtomicHelper, complete) of a Guava copy not served here. */
public final class FutureHelper {
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    private FutureHelper() {
    }

    public static void complete(AbstractFuture future) {
    }

    /** AbstractFuture.AtomicHelper: casValue. */
    public static class AtomicHelper {
        public boolean casValue(AbstractFuture future, Object expect, Object update) {
            return false;
        }
    }
}
