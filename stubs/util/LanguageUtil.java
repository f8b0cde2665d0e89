package util;

import tasks.PendingTask;

/** Stand-in for Play services' Tasks as SwitchAdapter's library kind calls it (never run); completedTask = forResult. */
public final class LanguageUtil {
    private LanguageUtil() {
    }

    public static PendingTask completedTask(Object result) {
        return new PendingTask();
    }
}
