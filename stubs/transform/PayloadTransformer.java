package transform;

/** Stand-in for datatransport's Transformer (Firebase, not served here): an event's value to its payload bytes. */
public interface PayloadTransformer {
    Object apply(Object value);
}
