package z3;

/** Stand-in for datatransport's WorkInitializer (Firebase, not served here): d its event store (the guard). */
public class l_2 {
    public final persistence.EventStore d;

    public l_2(persistence.EventStore store) {
        this.d = store;
    }
}
