package room;

/** Stand-in for Room's InvalidationTracker.Observer: isExcluded = isRemote (internal to room-runtime). */
public abstract class TableObserver {
    public boolean isExcluded() {
        return false;
    }
}
