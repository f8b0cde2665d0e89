/*
 * Reacts to a tap on one of the three theme rows. It moves the selection mark through
 * SettingsFragment.setThemeIcons, sets fragment.themeValue, and saves only when the value differs
 * from the stored one. It then dismisses the dialog and refreshes the fragment's theme summary.
 */
package app.dialer.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import app.swipe.PrefsHelper;

/**
 * Handles theme-mode selection in theme dialog.
 */
public final class ThemeOptionClickListener implements View.OnClickListener {
    public final int option;
    public final SettingsFragment fragment;
    public final ImageView lightIcon;
    public final ImageView darkIcon;
    public final ImageView systemIcon;
    public final Dialog dialog;

    public ThemeOptionClickListener(SettingsFragment fragment,
                             ImageView lightIcon, ImageView darkIcon,
                             ImageView systemIcon, Dialog dialog, int option) {
        this.option = option;
        this.fragment = fragment;
        this.lightIcon = lightIcon;
        this.darkIcon = darkIcon;
        this.systemIcon = systemIcon;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (option) {
            // Options map to theme values as follows: 0 gives 1 (Light), 1 gives 2 (Dark), and 2
            // or any other option gives -1 (System). These are the values MenuClickListener checks
            // when it highlights the current choice.
            case 0:
                SettingsFragment.setThemeIcons("Light Mode", lightIcon, darkIcon, systemIcon);
                fragment.themeValue = 1;
                // Tapping the mode that is already stored writes nothing; for example, with 2
                // stored, tapping Dark skips the save but still closes the dialog and refreshes
                // the text.
                if (1 != PrefsHelper.getInt(fragment.requireContext(), "SET_THEME_VALUE")) {
                    PrefsHelper.putString(fragment.requireContext(), "SharedPre.ACTIVE_FRAGMENT_KEY", "11");
                    fragment.saveThemeValue();
                }
                // The dialog is closed before the summary text is updated, and this happens in
                // every branch, whether or not anything was saved.
                dialog.dismiss();
                fragment.setThemeText(fragment.themeText, fragment.themeValue);
                break;
            case 1:
                SettingsFragment.setThemeIcons("Dark Mode", lightIcon, darkIcon, systemIcon);
                fragment.themeValue = 2;
                if (2 != PrefsHelper.getInt(fragment.requireContext(), "SET_THEME_VALUE")) {
                    PrefsHelper.putString(fragment.requireContext(), "SharedPre.ACTIVE_FRAGMENT_KEY", "11");
                    fragment.saveThemeValue();
                }
                dialog.dismiss();
                fragment.setThemeText(fragment.themeText, fragment.themeValue);
                break;
            case 2:
            // Any option outside 0 and 1 falls through to System mode.
            default:
                SettingsFragment.setThemeIcons("System Mode", lightIcon, darkIcon, systemIcon);
                fragment.themeValue = -1;
                if (-1 != PrefsHelper.getInt(fragment.requireContext(), "SET_THEME_VALUE")) {
                    PrefsHelper.putString(fragment.requireContext(), "SharedPre.ACTIVE_FRAGMENT_KEY", "11");
                    fragment.saveThemeValue();
                }
                dialog.dismiss();
                fragment.setThemeText(fragment.themeText, fragment.themeValue);
                break;
        }
    }
}
