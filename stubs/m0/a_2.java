package m0;

/** Stand-in for datatransport's lock-timeout lambda (Firebase, not served here): throws SynchronizationException. */
public final class a_2 implements persistence.StoreFunction {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object error) {
        throw new b4.a_2("Timed out while trying to acquire the lock.", (Throwable) error);
    }
}
