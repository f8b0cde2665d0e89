package transport;

/** Stand-in for datatransport's TransportContext (Firebase, not served here): backend name and priority of an event. */
public class EventContext {
    public final String backendName;
    public final int priority;

    public EventContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public final EventContext withPriority(priority.Priority priority) {
        return new EventContext(backendName, priority.ordinal());
    }
}
