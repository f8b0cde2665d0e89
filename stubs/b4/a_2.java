package b4;

/** Stand-in for datatransport's SynchronizationException (Firebase, not served here): the event store's lock could not be had. */
public class a_2 extends RuntimeException {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
