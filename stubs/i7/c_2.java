package i7;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Play Core app-update's listener registry (zzc, whose logger and listener set are
 * protected): EventReceiver kind 10 logs through a and tells each listener in d of the install state.
 */
public class c_2 {
    public final o2.a_2 a = new o2.a_2();
    public final Set d = new HashSet();
}
