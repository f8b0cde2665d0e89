package app.dispatch;

import android.content.Context;

/**
 * Stand-in for datatransport's Uploader (Firebase, not served here): its context, event store,
 * client-health store, work scheduler, guard and clock. Nothing is logged here, so nothing is uploaded.
 */
public class EventUploader {
    public final Context context;
    public final persistence.EventStore eventStore;
    public final persistence.EventStore healthStore;
    public final m_2 workScheduler;
    public final b4.c_2 guard;
    public final clock.WallClock clock;

    public EventUploader(Context context, persistence.EventStore eventStore, persistence.EventStore healthStore,
            m_2 workScheduler, b4.c_2 guard, clock.WallClock clock) {
        this.context = context;
        this.eventStore = eventStore;
        this.healthStore = healthStore;
        this.workScheduler = workScheduler;
        this.guard = guard;
        this.clock = clock;
    }

    /** logAndUpdateState: no events wait for the backend. */
    public final void upload(transport.EventContext context, int attempt) {
    }
}
