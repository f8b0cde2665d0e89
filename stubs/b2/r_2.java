package b2;

/** Stand-in for WorkManager's Logger as EventReceiver kind 2 calls it (library inside, never run); h = get, a = debug. */
public class r_2 {
    private static final r_2 INSTANCE = new r_2();

    public static r_2 h() {
        return INSTANCE;
    }

    public void a() {
    }
}
