package runtime;

/** Stand-in for datatransport's TransportImpl (Firebase, not served here): its TransportContext. */
public class TransportImpl {
    public final transport.EventContext transportContext;

    public TransportImpl(transport.EventContext transportContext) {
        this.transportContext = transportContext;
    }
}
