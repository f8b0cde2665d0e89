package ia;

/** Stand-in for the barcode scanner's InactivityTimer battery lambda (onBattery(onBattery)); nothing starts the scanner's timer here. */
public final class a_2 implements Runnable {
    public final Object receiver;
    public final boolean onBattery;
    public final int kind;

    public a_2(Object receiver, boolean onBattery, int kind) {
        this.receiver = receiver;
        this.onBattery = onBattery;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
