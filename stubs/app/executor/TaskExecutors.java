package app.executor;

import java.util.concurrent.ExecutorService;

/** Stand-in for a Firebase Crashlytics executor holder (not served here): its io executor. */
public final class TaskExecutors {
    public static ExecutorService io;

    private TaskExecutors() {
    }
}
