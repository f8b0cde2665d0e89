package room;

/** Stand-in for Room's MultiInstanceInvalidationClient (internal to room-runtime): its invalidation tracker. */
public class TableObserverManager {
    public final Tracker invalidationTracker = new Tracker();

    /** Room's InvalidationTracker as the client reads it: the observer map. */
    public static class Tracker {
        public final androidx.arch.core.internal.SafeIterableMap<TableObserver, ObserverWrapper> observerMap =
                new androidx.arch.core.internal.SafeIterableMap<>();
    }
}
