package app.broadcast;

/** Stand-in for Room's TransactionExecutor (its queue is inside room-runtime): scheduleNext runs the next queued task. */
public class FavouritesAdapter {
    public void scheduleNext() {
    }
}
