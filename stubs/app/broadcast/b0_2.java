package app.broadcast;

/** Stand-in for AppCompat's AutoNightModeManager as EventReceiver kind 0 calls it (library inside, never run); h = onChange. */
public class b0_2 {
    public void h() {
    }
}
