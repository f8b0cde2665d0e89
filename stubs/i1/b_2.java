package i1;

import android.content.Context;
import android.content.Intent;

/** Stand-in for LocalBroadcastManager: a the instance, c sendBroadcast; compile-only, never made at run time. */
public class b_2 {
    public static b_2 a(Context context) {
        return null;
    }

    public void c(Intent intent) {
    }
}
