package c0;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for androidx.core's package-private ActivityRecreator (DispatchTask kind 3, a library
 * inside): its reflective handles, all absent here, so the plain recreate() runs.
 */
public final class g_2 {
    public static Field b;
    public static Field c;
    public static Method d;
    public static Method e;
    public static Method f;
    public static Handler g;

    private g_2() {
    }
}
