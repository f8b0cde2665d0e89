package i2;

/** Stand-in for WorkManager's NetworkStateTracker as EventReceiver kind 2 calls it (library inside, never run); e = getActiveNetworkState, b = setState. */
public class f_2 {
    public Object e() {
        return null;
    }

    public void b(Object state) {
    }
}
