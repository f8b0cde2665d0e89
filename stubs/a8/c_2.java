package a8;

/** Stand-in for Firebase concurrent's scheduled-Runnable steps (not served here), the int their merged kind; compile-only, never made at run time. */
public final class c_2 implements Runnable {
    public c_2(f_2 executor, Runnable runnable, l2.f_2 completer, int kind) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
