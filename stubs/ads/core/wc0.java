package ads.core;

/** Stand-in for a Google Mobile Ads internal merged runnable (not served here); the int is its kind, none does work here. */
public final class wc0 implements Runnable {
    public final int kind;
    public final Object target;

    public wc0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
