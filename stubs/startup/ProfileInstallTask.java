/*
 * Runs nothing: run has an empty body, unlike profileinstaller's background task, which writes the
 * app's profile.
 */
package startup;

import android.content.Context;

/** Stand-in for profileinstaller's private install-after-delay lambda (ProfileInstallerInitializer.writeInBackground). */
public class ProfileInstallTask implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileInstallTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
