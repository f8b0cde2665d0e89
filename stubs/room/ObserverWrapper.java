package room;

/** Stand-in for Room's InvalidationTracker.ObserverWrapper: notifyTables = notifyByTableNames (internal to room-runtime). */
public class ObserverWrapper {
    public void notifyTables(String[] tables) {
    }
}
