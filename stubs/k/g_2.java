package k;

/** Stand-in for a runnable R8 merged from several libraries (AppCompat's submenu hover, Google Mobile Ads' banner load); compile-only, never made at run time. */
public class g_2 implements Runnable {
    public g_2(Object first, Object second, Object third, Object fourth, int kind, int unused) {
    }

    public g_2(Object first, Object second, Object third, Object fourth, int kind) {
    }

    @Override
    public void run() {
    }
}
