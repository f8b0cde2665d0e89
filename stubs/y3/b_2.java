package y3;

/** Stand-in for datatransport's SQLiteEventStore recordFailure function (Firebase, not served here): the attempts update and the count query; compile-only, never made at run time. */
public final class b_2 implements persistence.StoreFunction {
    public b_2(persistence.EventStore store, String update, String countQuery, int kind) {
    }

    @Override
    public Object apply(Object database) {
        throw new UnsupportedOperationException();
    }
}
