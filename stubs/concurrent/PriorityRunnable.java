package concurrent;

import android.os.StrictMode;

/** Stand-in for Firebase's CustomThreadFactory (not served here): the priority and StrictMode policy of its threads. */
public class PriorityRunnable {
    public final int threadPriority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityRunnable(int threadPriority, StrictMode.ThreadPolicy threadPolicy) {
        this.threadPriority = threadPriority;
        this.threadPolicy = threadPolicy;
    }
}
