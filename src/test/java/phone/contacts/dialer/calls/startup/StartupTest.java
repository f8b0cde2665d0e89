/*
 * Covers start-up under Robolectric: where the splash sends the user on first and later runs, the
 * language picker, the request for the dialer role, runtime permission prompts with their request
 * codes and follow-up dialogs, and the auto-start prompt shown for some manufacturers. Each test
 * seeds the package-named prefs, starts activities through AppHost or a Robolectric controller,
 * then reads started intents, permission requests and the latest dialog through Robolectric's
 * shadows. started and screen are package-visible and shared with SettingsTest.
 */
package phone.contacts.dialer.calls.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdManager;
import app.strings.Strings;
import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.LanguageSelect;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.SplaceScreen;
import plugin.adsdk.service.api.ListModel;

/** Start-up jobs: the splash's routing, the language screen, the dialer role, permissions, the auto-start prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartupTest {
    /**
     * Replaced in setUp for each test by the one AppHost.prepare returns.
     */
    private Application app;
    /**
     * Left empty in setUp, so a test that seeds nothing runs as a first run.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = AppHost.prepare();
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
    }

    @After
    public void tearDown() {
        AdManager.adConfig = new ListModel(); // a static: the next test starts from the defaults
    }

    /** The next screen asked for that matches; others (system screens) are skipped. */
    static Intent started(Activity activity, Predicate<Intent> wanted) {
        // getNextStartedActivity removes each intent it returns, so skipped intents are lost to
        // later calls; when the queue is empty the loop ends and null is returned.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (wanted.test(next)) return next;
        }
        return null;
    }

    static Predicate<Intent> screen(Class<?> type) {
        // Only explicit intents can match; an intent with no component never does.
        return i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
    }

    private static String text(Dialog dialog, int id) {
        // Casts the found view to TextView; an id missing from the dialog makes this throw.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private MainActivity returningUser() throws Exception {
        // Seeds the same language and theme values as SettingsTest, then starts MainActivity
        // directly without going through the splash.
        prefs.edit().putString("LANGUAGE_SELECT", "en").putInt("SET_THEME_VALUE", -1).commit();
        return (MainActivity) AppHost.start(new Intent(app, MainActivity.class), 2);
    }

    // A later start goes from the splash straight to the main screen, though the update
    // check, the config fetch and the ads all fail here; the first run's defaults are not redone.
    @Test
    public void laterStartLeavesTheSplashForTheMainScreen() throws Exception {
        // Values a first run would overwrite; the assertions at the end check that they survive,
        // so the first-run defaults were not applied again.
        prefs.edit().putString("LANGUAGE_SELECT", "de").putInt("SET_THEME_VALUE", 2)
                .putString("RECENT_DATA_FILTER_CODE", "Missed Call").commit();
        // The last saved ad config asks for an interstitial first; here it never fills.
        app.getSharedPreferences(Strings.decode(-6073459959463L), 0).edit().putString(Strings.decode(-6107819697831L),
                "{\"adMob\":{\"interstitialAd\":\"unit\"},\"preloadInterstitial\":true,\"activityCount\":1}").commit();
        // The package's launch intent opens the splash.
        Activity splash = AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 8);
        // Only explicit intents are considered, so implicit ones the splash may start are skipped.
        Intent next = started(splash, i -> i.getComponent() != null);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, prefs.getInt("SET_THEME_VALUE", 0));
        assertEquals("Missed Call", prefs.getString("RECENT_DATA_FILTER_CODE", ""));
        // The saved "de" becomes the process-wide default locale.
        assertEquals("de", Locale.getDefault().getLanguage());
        // The interstitial unit comes from the saved JSON, since the config fetch fails here.
        assertEquals("unit", AdManager.adConfig.adMob.interstitialAd);
    }

    // From the settings row, two rows tapped (the user changes their mind), then Done.
    @Test
    public void languageChosenFromSettingsIsSavedAndApplied() throws Exception {
        MainActivity main = returningUser();
        main.findViewById(R.id.manage).performClick();
        AppHost.settle(1);
        main.findViewById(R.id.selectlanguage).performClick();
        LanguageSelect languages = (LanguageSelect) AppHost.start(started(main, screen(LanguageSelect.class)), 1);
        RecyclerView rows = languages.findViewById(R.id.recyclerlanguage);
        // Two rows are tapped; only the last one, position 4, is saved, and the assertions show it
        // is French.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.settle(1);
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        languages.findViewById(R.id.donebtn).performClick();
        AppHost.settle(2);
        assertEquals("fr", prefs.getString("LANGUAGE_SELECT", ""));
        assertEquals("Français", prefs.getString("SELECT_LANGUAGE_NAME", ""));
        assertTrue(languages.isFinishing());
        // The language screen finishes and starts MainActivity, whose configuration already uses
        // the saved language.
        Activity next = AppHost.start(started(languages, screen(MainActivity.class)), 1);
        assertEquals("fr", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    // The first run writes its defaults and asks for a language; back with none chosen keeps English.
    @Test
    public void firstRunBackWithoutALanguageKeepsEnglish() throws Exception {
        // Nothing was seeded in setUp, so the splash takes the first-run path, writes the defaults
        // checked below and asks for a language.
        Activity splash = AppHost.start(new Intent(app, SplaceScreen.class), 8);
        Intent ask = started(splash, screen(LanguageSelect.class));
        assertTrue(ask.getBooleanExtra("LanguageSplace", false));
        assertEquals("All Calls", prefs.getString("RECENT_DATA_FILTER_CODE", ""));
        assertEquals(-1, prefs.getInt("SET_THEME_VALUE", 0));
        LanguageSelect languages = (LanguageSelect) AppHost.start(ask, 1);
        languages.onBackPressed();
        assertTrue(languages.isFinishing());
        // The next start passes the splash to the main screen, in English.
        splash = AppHost.start(new Intent(app, SplaceScreen.class), 8);
        // The second start goes to MainActivity rather than back to the language screen, so
        // leaving with back still ends the first run.
        Activity main = AppHost.start(started(splash, screen(MainActivity.class)), 1);
        assertEquals("en", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    // Not yet the phone app: the first-run button asks for the role; once held, the data shows.
    @Test
    public void firstRunButtonAsksForTheDialerRole() throws Exception {
        RoleManager roles = app.getSystemService(RoleManager.class);
        // The role can be requested but is not held, and another package is the default dialer, so
        // MainActivity shows its first-time layout.
        shadowOf(roles).removeHeldRole(RoleManager.ROLE_DIALER);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_DIALER);
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        shadowOf(telecom).setDefaultDialerPackage("com.android.dialer");
        // Built with a controller instead of AppHost so that it can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.settle(2);
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.firstTimeLayout.getVisibility());
        assertEquals(View.INVISIBLE, main.showDataLayout.getVisibility());
        // The button starts the system role request for a result; the test reads it back as that
        // result intent.
        main.findViewById(R.id.donebtn).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, ask.intent.getAction());
        assertEquals(RoleManager.ROLE_DIALER, ask.intent.getStringExtra(Intent.EXTRA_ROLE_NAME));
        // The user accepts the system dialog.
        shadowOf(roles).addHeldRole(RoleManager.ROLE_DIALER);
        // Both the role and the default dialer are changed before the result is delivered, as they
        // would be once the user accepts.
        shadowOf(telecom).setDefaultDialerPackage(app.getPackageName());
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Resuming again makes the activity re-check the role and swap the layouts.
        controller.pause().resume();
        AppHost.settle(1);
        assertEquals(View.VISIBLE, main.showDataLayout.getVisibility());
        assertEquals(View.INVISIBLE, main.firstTimeLayout.getVisibility());
        // Held: the resume asks for no change of the default dialer.
        assertNull(started(main, i -> TelecomManager.ACTION_CHANGE_DEFAULT_DIALER.equals(i.getAction())));
    }

    // Contacts denied: the prompt, then the app's own dialog leads to the app's settings page.
    @Test
    public void deniedContactsLeadToTheAppSettingsPage() throws Exception {
        // Denies the notification and contacts permissions, so the home tab shows its allow
        // button.
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS");
        MainActivity main = returningUser();
        main.findViewById(R.id.home).performClick();
        AppHost.settle(1);
        main.findViewById(R.id.allowButton).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(222, ask.requestCode);
        // All three requested permissions are reported denied, which leads to the PermissionNeeded
        // dialog.
        main.onRequestPermissionsResult(222, ask.requestedPermissions,
                new int[] {PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.PermissionNeeded), text(dialog, R.id.alertTitle));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(1);
        ShadowActivity.IntentForResult settings;
        // Skips the other intents started for a result until the app-details settings page; if
        // none were started this would throw on null.
        do {
            settings = shadowOf(main).getNextStartedActivityForResult();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.intent.getAction()));
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        assertEquals(9090, settings.requestCode);
    }

    @Test
    public void callLogAndPhonePromptsAskWhereTheCodeAsks() throws Exception {
        shadowOf(app).denyPermissions("android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                "android.permission.CALL_PHONE");
        MainActivity main = returningUser();
        // This tab shows the top allow button, which asks for all three call-log and phone
        // permissions under code 6677.
        main.findViewById(R.id.search).performClick();
        AppHost.settle(1);
        main.findViewById(R.id.allowButton_top).performClick();
        ShadowActivity.PermissionsRequest callLog = shadowOf(main).getLastRequestedPermission();
        assertEquals(6677, callLog.requestCode);
        assertEquals(3, callLog.requestedPermissions.length);
        // The dialer's call button without CALL_PHONE asks through MainActivity's receiver.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("PHONE_PERMISSION_REQUEST"));
        // The broadcast is delivered only after settle, which is when the receiver asks for
        // CALL_PHONE under code 3939.
        AppHost.settle(1);
        ShadowActivity.PermissionsRequest phone = shadowOf(main).getLastRequestedPermission();
        assertEquals(3939, phone.requestCode);
        // A denial the system still explains gets the "required" dialog, whose OK asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CALL_PHONE", true);
        // Because a rationale is still shown, the denial leads to the PermissionRequired dialog,
        // not the settings-page route used for contacts.
        main.onRequestPermissionsResult(3939, phone.requestedPermissions, new int[] {PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.PermissionRequired), text(dialog, R.id.alertTitle));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(1);
        // The dialog's OK asks for the permission again under a different request code, 100.
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    // On vivo the auto-start prompt opens the vendor's page once; then it is not asked again.
    @Test
    public void vivoAutoStartPromptOpensTheVendorPageOnce() throws Exception {
        // The manufacturer name alone chooses the vivo branch; AUTO_START_DIALOG_CHECK was never
        // written, so the prompt shows on this first setup.
        ShadowBuild.setManufacturer("vivo");
        ComponentName vivo = new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.settle(1);
        MainActivity main = controller.get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(main.getString(R.string.Auto_Start_text),
                text(prompt, R.id.conformationtext));
        prompt.findViewById(R.id.yesbtn).performClick();
        assertFalse(prompt.isShowing());
        // Yes stores false under AUTO_START_DIALOG_CHECK, which is why the later resume shows no
        // new dialog and the latest dialog is still the dismissed one.
        assertFalse(prefs.getBoolean("AUTO_START_DIALOG_CHECK", true));
        assertEquals(vivo, started(main, i -> vivo.equals(i.getComponent())).getComponent());
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void xiaomiPromptFollowsTheAutoStartOp() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        MainActivity main = returningUser();
        // With the op in its default mode no prompt is showing; a null means no dialog was made at
        // all.
        Dialog allowed = ShadowDialog.getLatestDialog();
        assertTrue(allowed == null || !allowed.isShowing());
        // Sets app op code 10020 to MODE_IGNORED for this uid and package; the next start then
        // shows the prompt.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(10020, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        main = (MainActivity) AppHost.start(new Intent(app, MainActivity.class), 1);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.yesbtn).performClick();
        // Yes opens the MIUI auto-start management screen, matched by class name only.
        assertNotNull(started(main, i -> i.getComponent() != null
                && i.getComponent().getClassName().equals("com.miui.permcenter.autostart.AutoStartManagementActivity")));
    }
}
