package app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Shows a dialog whose layout draws its own rounded background: the window behind it gets the
 * given colour (0, transparent, everywhere in the app) so its corners don't show.
 */
public final class DialogWindowHelper {
    private DialogWindowHelper() {
    }

    public static void show(int backgroundColor, Window window, Dialog dialog) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        dialog.show();
    }
}
