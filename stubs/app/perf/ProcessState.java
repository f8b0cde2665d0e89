package app.perf;

/** Stand-in for Firebase Performance's ApplicationProcessState (not served here). */
public enum ProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND
}
