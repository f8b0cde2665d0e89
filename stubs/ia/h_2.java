package ia;

import android.os.Handler;

/** Stand-in for the barcode scanner's InactivityTimer (its handler is private in the real class); EventReceiver kind 12 posts to d. */
public class h_2 {
    public final Handler d;

    public h_2(Handler handler) {
        this.d = handler;
    }
}
