package a8;

import java.util.concurrent.Callable;

/** Stand-in for Firebase concurrent's scheduled-Callable step (not served here): submits the callable and completes the future; compile-only, never made at run time. */
public final class d_2 implements Runnable {
    public d_2(f_2 executor, Callable callable, l2.f_2 completer) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
