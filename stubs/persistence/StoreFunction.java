package persistence;

/** Stand-in for datatransport's SQLiteEventStore.Function (Firebase, not served here). */
public interface StoreFunction {
    Object apply(Object input);
}
