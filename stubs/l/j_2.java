package l;

/** Stand-in for androidx.core's ActivityRecreator lambdas, merged into one Runnable (DispatchTask kind 3, a library inside). */
public final class j_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public j_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
