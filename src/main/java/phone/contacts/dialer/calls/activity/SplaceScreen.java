/*
 * Splash screen that applies the saved language before the layout is built. On Android 8.0 and
 * above it installs the system splash screen and keeps it up while a SwitchAdapter condition
 * holds. After 5 seconds it runs a DispatchTask on the main thread. createNextIntent picks the
 * next screen and stores first-run defaults. Without a stored language and theme it goes to
 * LanguageSelect; otherwise it goes to MainActivity on a fresh task.
 */
package phone.contacts.dialer.calls.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import app.adapters.SwitchAdapter;

import app.splash.SplashBaseActivity;

import app.swipe.PrefsHelper;

import java.util.Locale;

import androidx.core.splashscreen.SplashScreen;


import app.tasks.DispatchTask;

public class SplaceScreen extends SplashBaseActivity {
    public Intent intent;
    public SplashScreen initManager;
    /** Read by SwitchAdapter before it runs; carries no value of its own. */
    public static final int DEFAULT_INDEX2 = 0;
    @Override
    public final Intent createNextIntent() {

        String getLanguage = PrefsHelper.getString(getApplicationContext(), "LANGUAGE_SELECT","");
        if(getLanguage.isEmpty()){
            intent = new Intent(this, LanguageSelect.class);
            intent.putExtra("LanguageSplace",true);
            PrefsHelper.putBoolean(this,"FIRST_TIME_ADS_SHOW_IN_LANGUAGE",true);
        }
        String getFilterCode = PrefsHelper.getString(this, "RECENT_DATA_FILTER_CODE","");
        if(getFilterCode.isEmpty()){
            // Stores the first-run default filter only when none is saved yet.
            PrefsHelper.putString(this,"RECENT_DATA_FILTER_CODE","All Calls");
        }
        // -111 marks "never stored" in the preferences file named after the package.
        int getTheme = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt("SET_THEME_VALUE",-111);

        if(getTheme == -111) {
            PrefsHelper.putInt(-1,this,"SET_THEME_VALUE");
            // -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.
            AppCompatDelegate.setDefaultNightMode(-1);
        }
        if(getTheme != -111 || !getLanguage.isEmpty()) {
            intent = new Intent(this, MainActivity.class);
            // Clearing the task means back from MainActivity does not return to this splash.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        return intent;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Portrait is locked on every API level except exactly 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The default here is "en", while createNextIntent uses "" to mean "not chosen", so an
        // unset language shows English text and still routes to LanguageSelect.
        String getLanguage = PrefsHelper.getString(getApplicationContext(), "LANGUAGE_SELECT","en");

        Locale newLocale = new Locale(getLanguage);
        Locale.setDefault(newLocale);
        Configuration config = getResources().getConfiguration();
        config.setLocale(newLocale);
        createConfigurationContext(config);
        // Applies the locale to this activity's resources before super.onCreate, so strings load
        // in the chosen language.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        getResources().updateConfiguration(getResources().getConfiguration(), getResources().getDisplayMetrics());
        // The splash helper (Android 8.0 and above) comes first: it sets the AppCompat theme the layout needs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SplashScreen conversationService = SplashScreen.installSplashScreen(this);
            initManager = conversationService;
            // The system splash stays drawn for as long as this condition returns true.
            initManager.setKeepOnScreenCondition(new SwitchAdapter(8));
        }
        super.onCreate(savedInstanceState);

        Handler handler = new Handler(Looper.getMainLooper());
        // Posted to the main looper, so DispatchTask 27 runs on the UI thread 5000 ms after
        // onCreate.
        handler.postDelayed(new DispatchTask(27,this), 5000);

    }

}
