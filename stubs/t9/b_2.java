package t9;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here). There is no Remote
 * Config server: a fetch completes as failed, as offline, and nothing is activated, so the app keeps
 * its defaults; every key reads as Remote Config's default.
 */
public class b_2 {
    /** The executor settings are applied on; here the caller's thread. */
    public final Executor b = Runnable::run;
    public y0.x_2 settings;

    /** fetchAndActivate */
    public final Task<Boolean> a() {
        return Tasks.forException(new IOException("No Remote Config server here."));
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
