package t9;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here). There are no remote
 * values: a fetch completes with nothing new, and every key reads as Remote Config's default.
 */
public class b_2 {
    /** The executor settings are applied on; here the caller's thread. */
    public final Executor b = Runnable::run;
    public y0.x_2 settings;

    /** fetchAndActivate: done, nothing activated. */
    public final Task<Boolean> a() {
        return Tasks.forResult(false);
    }

    /** getBoolean: false, the default. */
    public final boolean c(String key) {
        return false;
    }

    /** getString: "", the default. */
    public final String e(String key) {
        return "";
    }
}
