package a4;

/** Stand-in for datatransport's SQLiteEventStore functions (Firebase, not served here): kind 0 hasPendingEventsFor, kind 1 loadBatch of the context's events; compile-only, never made at run time. */
public final class f_2 implements persistence.StoreFunction {
    public f_2(persistence.EventStore store, transport.EventContext context, int kind) {
    }

    @Override
    public Object apply(Object database) {
        throw new UnsupportedOperationException();
    }
}
