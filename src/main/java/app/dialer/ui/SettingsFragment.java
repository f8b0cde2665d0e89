/*
 * Settings screen fragment. onViewCreated binds the summary texts for theme, language, launch
 * screen and block count, and loads each switch state from PrefsHelper. It wires every menu row to
 * MenuClickListener and every switch to SettingToggleListener, each with its own integer code. The
 * bound views and themeValue are kept in public fields, which the helper methods below read and
 * write. On resume, when the app is default dialer, BackgroundTaskRunnable code 4 runs on a
 * separate thread with a BlockedCountCallback.
 */
package app.dialer.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import app.swipe.PrefsHelper;
import app.ui.actions.BackgroundTaskRunnable;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;

import callback.BlockedCountCallback;

public class SettingsFragment extends androidx.fragment.app.Fragment {
    public static final int DEFAULT_SELECTED = 0;

    public TextView themeText;
    public TextView recycleBinText;
    public TextView blockCountText;
    public TextView defaultScreenText;
    /**
     * Theme code passed directly to AppCompatDelegate.setDefaultNightMode; it is loaded from
     * preferences in onViewCreated and applied by saveThemeValue.
     */
    public int themeValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page becomes hidden, the soft keyboard is closed using this fragment's window
        // token. If the input service or the view is missing, nothing is done.
        if (!isVisibleToUser) {
            // Hide the keyboard if it is open
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View rootView = getView();
                if (rootView != null) {
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The cast requires this fragment to be hosted by MainActivity.
        MainActivity activity = (MainActivity) requireActivity();
        if (activity.isDefaultDialer()) {
            BlockedCountCallback blockedCountCallback = new BlockedCountCallback(24, this);
            // Each resume creates a one-thread executor. Calling shutdown right after execute
            // still lets the queued task run, after which the thread ends, so repeated resumes do
            // not leave idle threads behind.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new BackgroundTaskRunnable(this, 4, blockedCountCallback));
            executor.shutdown();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        TextView languageText = view.findViewById(R.id.languageshowtext);

        themeText = view.findViewById(R.id.themeshowtext);
        recycleBinText = view.findViewById(R.id.recycle_bin_show_text);
        blockCountText = view.findViewById(R.id.block_data_count_show);
        defaultScreenText = view.findViewById(R.id.launch_screen_text);

        themeValue = PrefsHelper.getInt(requireContext(), "SET_THEME_VALUE");
        setThemeText(themeText, themeValue);
        recycleBinText.setSelected(true);
        languageText.setText(PrefsHelper.getString(requireContext(), "SELECT_LANGUAGE_NAME", "English"));
        // Needs defaultScreenText, which is bound above.
        updateDefaultScreenText();

        LinearLayout selectLanguage = view.findViewById(R.id.selectlanguage);
        LinearLayout privacy = view.findViewById(R.id.privacy);
        LinearLayout rateUs = view.findViewById(R.id.rateus);
        LinearLayout shareApp = view.findViewById(R.id.shareapp);
        LinearLayout selectLanguage2 = view.findViewById(R.id.selectlanguage2);
        LinearLayout selectLanguage1 = view.findViewById(R.id.selectlanguage1);
        LinearLayout quickDeclineMessage = view.findViewById(R.id.quick_decline_message);
        LinearLayout defaultLaunchScreen = view.findViewById(R.id.default_launch_screen);
        LinearLayout manageContacts = view.findViewById(R.id.manage_contact);
        LinearLayout setRecycleBin = view.findViewById(R.id.recycle_bin);
        LinearLayout setRingtone = view.findViewById(R.id.set_ringtone);

        // Each row gets its own MenuClickListener code. Codes 0 to 10 are used once each, and the
        // three language rows take 0, 2 and 1.
        selectLanguage.setOnClickListener(new MenuClickListener(this, 0));
        selectLanguage2.setOnClickListener(new MenuClickListener(this, 2));
        rateUs.setOnClickListener(new MenuClickListener(this, 3));
        shareApp.setOnClickListener(new MenuClickListener(this,4));
        quickDeclineMessage.setOnClickListener(new MenuClickListener(this, 5));
        defaultLaunchScreen.setOnClickListener(new MenuClickListener(this, 6));
        manageContacts.setOnClickListener(new MenuClickListener(this, 7));
        setRecycleBin.setOnClickListener(new MenuClickListener(this, 8));
        setRingtone.setOnClickListener(new MenuClickListener(this, 9));
        privacy.setOnClickListener(new MenuClickListener(this, 10));
        selectLanguage1.setOnClickListener(new MenuClickListener(this,1));

        SwitchCompat androidSwitch = view.findViewById(R.id.switch_2);
        SwitchCompat iosSwitch = view.findViewById(R.id.switch_1);
        SwitchCompat callEndedSwitch = view.findViewById(R.id.switch_5);
        SwitchCompat vibrateCallSwitch = view.findViewById(R.id.switch_3);
        SwitchCompat vibrateEndedSwitch = view.findViewById(R.id.switch_4);
        SwitchCompat flashLightSwitch = view.findViewById(R.id.switch_6);

        // Set initial states of switches based on preferences
        androidSwitch.setChecked(PrefsHelper.getBoolean(requireContext(), "swipe_bool_check", true));
        // Defaults differ: with no stored value, the swipe and call-ended switches start on and
        // the other four start off.
        iosSwitch.setChecked(PrefsHelper.getBoolean(requireContext(), "volume_bool_check", false));
        callEndedSwitch.setChecked(PrefsHelper.getBoolean(requireContext(), "CALL_END_SHOW_FLAG_CHECK",true));
        vibrateCallSwitch.setChecked(PrefsHelper.getBoolean(requireContext(), "VIBRATE_WHEN_CALL_ANSWERED", false));
        vibrateEndedSwitch.setChecked(PrefsHelper.getBoolean(requireContext(), "VIBRATE_WHEN_CALL_ENDS", false));
        flashLightSwitch.setChecked(PrefsHelper.getBoolean(requireContext(), "FLASH_LIGHT_BLINK_CHECK_FLAG", false));

        // Set listeners for switches
        androidSwitch.setOnCheckedChangeListener(new SettingToggleListener(0, this));
        // SettingToggleListener codes run from 0 to 5 in switch order. All listeners are attached
        // after the stored states are set, so those setChecked calls do not reach them.
        iosSwitch.setOnCheckedChangeListener(new SettingToggleListener(1, this));
        callEndedSwitch.setOnCheckedChangeListener(new SettingToggleListener(2, this));
        vibrateCallSwitch.setOnCheckedChangeListener(new SettingToggleListener(3, this));
        vibrateEndedSwitch.setOnCheckedChangeListener(new SettingToggleListener(4, this));
        flashLightSwitch.setOnCheckedChangeListener(new SettingToggleListener(5, this));
    }

    /**
     * Any code other than -1 or 2, such as 1, shows Light Mode.
     */
    public final void setThemeText(@NonNull TextView themeText, int themeValue) {
        String theme;

        // -1 follows the system, 2 is night mode, anything else is light mode
        if (themeValue == -1) {
            theme = getString(R.string.System);
        } else if (themeValue == 2) {
            theme = getString(R.string.DarkMode);
        } else {
            theme = getString(R.string.LightMode);
        }
        themeText.setText(theme);
    }

    /**
     * Applies themeValue app-wide, then stores it, so callers must set themeValue first.
     */
    public final void saveThemeValue() {
        AppCompatDelegate.setDefaultNightMode(themeValue);
        PrefsHelper.putInt(themeValue, requireContext(), "SET_THEME_VALUE");
    }

    /**
     * Compares against the exact strings Light Mode and Dark Mode. Any other string marks the
     * system icon, and in every case exactly one of the three images gets selectbtn.
     */
    public static void setThemeIcons(@NonNull String themeName, @NonNull ImageView lightModeImage, @NonNull ImageView darkModeImage, @NonNull ImageView systemModeImage) {
        if (themeName.equals("Light Mode")) {
            darkModeImage.setImageResource(R.drawable.emptyicon);
            systemModeImage.setImageResource(R.drawable.emptyicon);
            lightModeImage.setImageResource(R.drawable.selectbtn);
        } else if (themeName.equals("Dark Mode")) {
            darkModeImage.setImageResource(R.drawable.selectbtn);
            systemModeImage.setImageResource(R.drawable.emptyicon);
            lightModeImage.setImageResource(R.drawable.emptyicon);
        } else {
            darkModeImage.setImageResource(R.drawable.emptyicon);
            systemModeImage.setImageResource(R.drawable.selectbtn);
            lightModeImage.setImageResource(R.drawable.emptyicon);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_manage, container, false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is handled. An empty result array, as returned when the request is
        // interrupted, counts as a denial and shows the toast.
        if (requestCode == 100) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission denied, show a message
                Toast.makeText(requireContext(), "Camera permission denied. Flashlight cannot be used.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void updateDefaultScreenText() {
        // The LAST_OPEN_SCREEN flag overrides the stored index. Otherwise indexes 0, 1 and 2 map
        // to Contacts, Recents and Favorites, with 1 as the default when nothing is stored; any
        // other value leaves the text empty.
        String screenIndex = PrefsHelper.getString(requireContext(), "ActiveFragment", "1");
        String currentScreen;

        if (PrefsHelper.getBoolean(requireContext(), "LAST_OPEN_SCREEN", false)) {
            currentScreen = getString(R.string.Last_open_screen);
        } else if (screenIndex.equals("0")) {
            currentScreen = getString(R.string.Contacts_screen);
        } else if (screenIndex.equals("1")) {
            currentScreen = getString(R.string.Recents_screen);
        } else if (screenIndex.equals("2")) {
            currentScreen = getString(R.string.Favorites_screen);
        } else {
            currentScreen = "";
        }

        defaultScreenText.setText(currentScreen);
    }
}
