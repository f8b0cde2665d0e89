/*
 * Applies choices from the two settings dialogs opened by MenuClickListener: option 0 confirms the
 * theme dialog, and options 1 to 4 pick the default launch screen. Each branch writes preferences
 * through PrefsHelper, asks the fragment to refresh its summary text, and then dismisses the
 * dialog.
 */
package app.dialer.ui;

import android.app.Dialog;
import android.view.View;

import app.swipe.PrefsHelper;

/**
 * Handles the theme dialog's confirm button and the default launch screen choices.
 */
public final class ScreenOptionClickListener implements View.OnClickListener {
    public final int option;
    public final SettingsFragment fragment;
    public final Dialog dialog;

    public ScreenOptionClickListener(SettingsFragment fragment, Dialog dialog, int option) {
        this.option = option;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (option) {
            case 0:
                // A save happens only when the in-memory choice differs from the stored one. The
                // "11" marker is written before saveThemeValue runs. The summary text is refreshed
                // whether or not anything was saved.
                if (fragment.themeValue != PrefsHelper.getInt(fragment.requireContext(), "SET_THEME_VALUE")) {
                    PrefsHelper.putString(fragment.requireContext(), "SharedPre.ACTIVE_FRAGMENT_KEY", "11");
                    fragment.saveThemeValue();
                }
                fragment.setThemeText(fragment.themeText, fragment.themeValue);
                dialog.dismiss();
                break;
            case 1:
                // The flag is cleared alongside each fixed screen so that the launch screen dialog
                // highlights this screen rather than last-open the next time it opens.
                PrefsHelper.putString(fragment.requireContext(), "ActiveFragment", "0");
                PrefsHelper.putBoolean(fragment.requireContext(), "LAST_OPEN_SCREEN", false);
                fragment.updateDefaultScreenText();
                dialog.dismiss();
                break;
            case 2:
                PrefsHelper.putString(fragment.requireContext(), "ActiveFragment", "1");
                PrefsHelper.putBoolean(fragment.requireContext(), "LAST_OPEN_SCREEN", false);
                fragment.updateDefaultScreenText();
                dialog.dismiss();
                break;
            case 3:
                PrefsHelper.putString(fragment.requireContext(), "ActiveFragment", "2");
                PrefsHelper.putBoolean(fragment.requireContext(), "LAST_OPEN_SCREEN", false);
                fragment.updateDefaultScreenText();
                dialog.dismiss();
                break;
            // Option 4, or any unexpected option, turns on last-open and stores "3", a value the
            // dialog never matches directly.
            default:
                PrefsHelper.putBoolean(fragment.requireContext(), "LAST_OPEN_SCREEN", true);
                PrefsHelper.putString(fragment.requireContext(), "ActiveFragment", "3");
                fragment.updateDefaultScreenText();
                dialog.dismiss();
                break;
        }
    }
}
