package app.ui;

import android.app.role.RoleManager;
import android.content.Intent;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

/**
 * Calls kept apart because they exist only from Android 10 (API 29); callers check the version.
 */
@RequiresApi(29)
public final class EditTextHelper {

    private EditTextHelper() {
    }

    /**
     * The dial pad's number box. The build this code came from set an API 29 property here that
     * can't be told from what is left, so nothing is changed.
     */
    public static void configureEditText(EditText editText) {
    }

    public static boolean isRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_DIALER);
    }

    public static boolean isRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
    }

    public static Intent createRequestRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
    }
}
