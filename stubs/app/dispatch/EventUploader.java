package app.dispatch;

/** Stand-in for datatransport's Uploader (Firebase, not served here): its event store, client-health store and clock. Nothing is logged here, so nothing is uploaded. */
public class EventUploader {
    public final persistence.EventStore eventStore;
    public final persistence.EventStore healthStore;
    public final clock.WallClock clock;

    public EventUploader(persistence.EventStore eventStore, persistence.EventStore healthStore, clock.WallClock clock) {
        this.eventStore = eventStore;
        this.healthStore = healthStore;
        this.clock = clock;
    }

    /** logAndUpdateState: no events wait for the backend. */
    public final void upload(transport.EventContext context, int attempt) {
    }
}
