/*
 * Runs the settings tab's jobs under Robolectric, with prefs seeded to language "en" and theme
 * value -1 before each test. Each test calls openSettings, which starts MainActivity, switches to
 * the settings tab and keeps both in the fields main and settings, so openSettings must run before
 * tap, started or exitSheet. Tests then tap rows, dialog buttons and switches, and check the
 * values written to the package-named prefs file, the texts the page shows and the intents it
 * starts. Started intents are read through StartupTest.started, which drains them from main's
 * queue in order.
 */
package phone.contacts.dialer.calls.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.BlockedNumberContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialer.ui.RecentsFragment;
import app.dialer.ui.SettingsFragment;
import app.splash.ThankYouBottomSheet;
import app.swipe.RecentCallSwipeCallback;
import host.AppHost;
import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.QuickResponseActivity;

/** The settings page's jobs, run from the main screen's settings tab as a returning user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {
    /**
     * The Application from AppHost.prepare; each test gets a new one in setUp.
     */
    private Application app;
    /**
     * The prefs file named after the package, where every checked setting is written.
     */
    private SharedPreferences prefs;
    /**
     * Set by openSettings; null in a test until openSettings has run.
     */
    private MainActivity main;
    /**
     * Null if the settings fragment was not attached when openSettings looked it up.
     */
    private SettingsFragment settings;

    @After
    public void tearDown() {
        // Without this, the MODE_NIGHT_YES set by the dark-theme test would still hold in the next
        // test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM); // a static
    }

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
        // commit writes synchronously, so the values are in place before any activity reads them;
        // -1 is the value that the System choice leaves unchanged in
        // pickingTheCurrentThemeChangesNothing.
        prefs.edit().putString("LANGUAGE_SELECT", "en").putInt("SET_THEME_VALUE", -1).commit();
    }

    private void openSettings() throws Exception {
        main = (MainActivity) AppHost.start(new Intent(app, MainActivity.class), 2);
        // Clicking the manage item brings up the settings tab; settle runs before the lookup so
        // the fragment is already attached when fragment searches for it.
        main.findViewById(R.id.manage).performClick();
        AppHost.settle(1);
        settings = fragment(main, SettingsFragment.class);
    }

    /**
     * Scans the fragments now in main's fragment manager and returns the first that is an instance
     * of type, subclasses included, or null if none is; it is also used for RecentsFragment.
     */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private void tap(int id) throws Exception {
        // requireView throws if the fragment has no view, so this only works after openSettings
        // has found an attached fragment.
        settings.requireView().findViewById(id).performClick();
        AppHost.settle(1);
    }

    private static void tapInDialog(int id) throws Exception {
        // Acts on whichever dialog Robolectric recorded last, so it must directly follow the tap
        // that opened that dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppHost.settle(1);
    }

    private Intent started(Predicate<Intent> wanted) {
        // Intents that do not match are consumed as well, so a later call only sees intents
        // started after the one returned here.
        return StartupTest.started(main, wanted);
    }

    // The theme dialog sets the night mode and its value; the next start applies it again.
    @Test
    public void darkThemeIsAppliedAndKeptForTheNextStart() throws Exception {
        openSettings();
        // This row opens the theme dialog, not the language picker; the language row is tested in
        // StartupTest.
        tap(R.id.selectlanguage1);
        tapInDialog(R.id.Dark_Mode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Dark is stored as 2; Light is stored as 1, as the next test checks.
        assertEquals(2, prefs.getInt("SET_THEME_VALUE", 0));
        // Forcing NO first means the following assertion passes only if MyApp.onCreate reads the
        // value 2 back from prefs and applies it again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ((MyApp) app).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void pickingTheCurrentThemeChangesNothing() throws Exception {
        openSettings();
        tap(R.id.selectlanguage1);
        // System matches the seeded -1, so nothing is written and the key stays absent.
        tapInDialog(R.id.system);
        assertNull(prefs.getString("SharedPre.ACTIVE_FRAGMENT_KEY", null));
        tap(R.id.selectlanguage1);
        // Light differs from the current value, so this time the theme value and
        // ACTIVE_FRAGMENT_KEY ("11") are both stored.
        tapInDialog(R.id.Light_Mode);
        assertEquals(1, prefs.getInt("SET_THEME_VALUE", 0));
        assertEquals("11", prefs.getString("SharedPre.ACTIVE_FRAGMENT_KEY", null));
        assertEquals(main.getString(R.string.LightMode), settings.themeText.getText().toString());
    }

    // Contacts as the launch screen, then "last open" with the favourites tab chosen last.
    @Test
    public void launchScreenChoiceDecidesTheFirstTab() throws Exception {
        openSettings();
        tap(R.id.default_launch_screen);
        tapInDialog(R.id.Contacts_screen);
        // The Contacts choice is stored as "0" under ActiveFragment, the key the next start reads.
        assertEquals("0", prefs.getString("ActiveFragment", ""));
        assertEquals(main.getString(R.string.Contacts_screen), settings.defaultScreenText.getText().toString());
        // A second MainActivity stands for the next launch; its pager and bottom navigation both
        // start on index 0, the home item.
        MainActivity next = (MainActivity) AppHost.start(new Intent(app, MainActivity.class), 1);
        assertEquals(0, next.viewPager.getCurrentItem());
        assertEquals(R.id.home, next.bottomNavigation.getSelectedItemId());

        // Taps still go to the first activity's settings fragment, which is still attached.
        tap(R.id.default_launch_screen);
        tapInDialog(R.id.last_open_screen);
        assertTrue(prefs.getBoolean("LAST_OPEN_SCREEN", false));
        // With last-open on, moving to the favourites tab overwrites ActiveFragment with that
        // tab's index, "2".
        main.findViewById(R.id.favorite).performClick();
        AppHost.settle(1);
        assertEquals("2", prefs.getString("ActiveFragment", ""));
        next = (MainActivity) AppHost.start(new Intent(app, MainActivity.class), 1);
        assertEquals(2, next.viewPager.getCurrentItem());
    }

    // Two quick replies added, one removed; an empty one is refused.
    @Test
    public void quickRepliesAreAddedListedAndRemoved() throws Exception {
        openSettings();
        tap(R.id.quick_decline_message);
        QuickResponseActivity replies = (QuickResponseActivity) AppHost.start(
                started(StartupTest.screen(QuickResponseActivity.class)), 1);
        // Three entries go through the add dialog; the whitespace-only one is refused, so the list
        // and the stored JSON hold only the first two, in the order they were added.
        for (String text : new String[] {"Driving, call you later", "In a meeting", "   "}) {
            replies.findViewById(R.id.add_response_btn).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.response_edit_text)).setText(text);
            dialog.findViewById(R.id.yesbtn).performClick();
            AppHost.settle(1);
        }
        RecyclerView list = replies.findViewById(R.id.response_data_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("[\"Driving, call you later\",\"In a meeting\"]", prefs.getString("SAVE_RESPONSE_DATA", ""));
        // Removing adapter position 0 drops the first reply, which leaves one row and a
        // one-element JSON array.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_image_button).performClick();
        AppHost.settle(1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("[\"In a meeting\"]", prefs.getString("SAVE_RESPONSE_DATA", ""));
    }

    // Each switch stores its flag; the recents' swipe reads the swipe switch.
    @Test
    public void callSwitchesSaveTheirFlags() throws Exception {
        openSettings();
        // switches, keys and after are matched by index; after holds each flag's value after a
        // single tap from its default, so swipe_bool_check starts true and the rest start false.
        int[] switches = {R.id.switch_2, R.id.switch_1, R.id.switch_5, R.id.switch_3, R.id.switch_4};
        String[] keys = {"swipe_bool_check", "volume_bool_check", "CALL_END_SHOW_FLAG_CHECK",
                "VIBRATE_WHEN_CALL_ANSWERED", "VIBRATE_WHEN_CALL_ENDS"};
        boolean[] after = {false, true, false, true, true};
        for (int i = 0; i < switches.length; i++) {
            tap(switches[i]);
            // The default passed to getBoolean is the opposite of the expected value, so the check
            // fails if the tap wrote nothing.
            assertEquals(keys[i], after[i], prefs.getBoolean(keys[i], !after[i]));
        }
        RecentsFragment recents = fragment(main, RecentsFragment.class);
        // A swipe callback is built directly over the recents adapter so that getMovementFlags can
        // be read without doing a real swipe.
        RecentCallSwipeCallback swipe = new RecentCallSwipeCallback(main, recents.dialerAdapter);
        RecyclerView.ViewHolder row = new RecyclerView.ViewHolder(new View(main)) { };
        // With the swipe flag now false the callback returns no movement flags; tapping switch_2
        // again turns them back on.
        assertEquals(0, swipe.getMovementFlags(recents.dialerRecycler, row));
        tap(R.id.switch_2);
        assertTrue(swipe.getMovementFlags(recents.dialerRecycler, row) != 0);
    }

    @Test
    public void flashSwitchNeedsTheCameraPermission() throws Exception {
        // Reports a camera flash so that the flash switch reaches its permission check.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        openSettings();
        tap(R.id.switch_6);
        // Without CAMERA the tap stores nothing true and asks for the permission instead; after
        // the grant the same tap stores true.
        assertFalse(prefs.getBoolean("FLASH_LIGHT_BLINK_CHECK_FLAG", true));
        assertEquals("android.permission.CAMERA", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        tap(R.id.switch_6);
        assertTrue(prefs.getBoolean("FLASH_LIGHT_BLINK_CHECK_FLAG", false));
    }

    // Rate, share and privacy rows start their intents; the exit sheet rates and quits.
    @Test
    public void rateShareAndPrivacyStartTheirIntents() throws Exception {
        openSettings();
        Predicate<Intent> view = i -> Intent.ACTION_VIEW.equals(i.getAction());
        tap(R.id.rateus);
        // The rate row opens the Play Store web page with the package name as the id.
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), started(view).getDataString());
        tap(R.id.shareapp);
        // The share row wraps a text/plain send intent in a chooser; the inner intent is read from
        // EXTRA_INTENT and its text ends with the package name.
        Intent text = started(i -> Intent.ACTION_CHOOSER.equals(i.getAction())).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
        tap(R.id.privacy);
        assertEquals("https", started(view).getData().getScheme());
        // The exit sheet's share button opens a market: URI, not the http one the rate row uses.
        exitSheet(R.id.tvShare);
        assertEquals("market://details?id=" + app.getPackageName(), started(view).getDataString());
        exitSheet(R.id.tvQuit);
        assertTrue(main.isFinishing());
    }

    /** Nothing in the app opens the exit sheet (the ad plugin's): it is shown as the plugin would. */
    private void exitSheet(int button) throws Exception {
        // The sheet is shown through main's fragment manager, so its Quit button finishes main.
        ThankYouBottomSheet sheet = new ThankYouBottomSheet();
        sheet.show(main.getSupportFragmentManager(), "exit");
        AppHost.settle(1);
        sheet.requireView().findViewById(button).performClick();
        AppHost.settle(1);
    }

    // On resume the page shows the blocked count, the language, the theme and the launch screen.
    @Test
    public void settingsPageShowsItsSummary() throws Exception {
        // Two numbers are inserted into the blocked-number provider, which is where the page's
        // count of 2 comes from.
        for (String number : new String[] {"+15550100", "+15550111"}) {
            ContentValues row = new ContentValues();
            row.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
            app.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, row);
        }
        // Seeded before openSettings because the page reads these when it resumes; theme 2 shows
        // as DarkMode and ActiveFragment "2" shows as the favourites screen.
        prefs.edit().putString("SELECT_LANGUAGE_NAME", "Deutsch").putInt("SET_THEME_VALUE", 2)
                .putString("ActiveFragment", "2").commit();
        openSettings();
        View page = settings.requireView();
        assertEquals("2", ((TextView) page.findViewById(R.id.block_data_count_show)).getText().toString());
        assertEquals("Deutsch", ((TextView) page.findViewById(R.id.languageshowtext)).getText().toString());
        assertEquals(main.getString(R.string.DarkMode), settings.themeText.getText().toString());
        assertEquals(main.getString(R.string.Favorites_screen), settings.defaultScreenText.getText().toString());
    }
}
