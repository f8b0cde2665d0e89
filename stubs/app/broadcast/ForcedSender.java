package app.broadcast;

/** Stand-in for datatransport's ForcedSender (Firebase, not served here): the transport it sends through. */
public class ForcedSender {
    public final Object transport;

    public ForcedSender(Object transport) {
        this.transport = transport;
    }
}
