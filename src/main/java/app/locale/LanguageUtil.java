package app.locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import app.swipe.PrefsHelper;

/**
 * Puts the chosen app language (pref "LANGUAGE_SELECT", English by default) into a context's
 * resources, the same way the splash screen does before anything is inflated.
 */
public final class LanguageUtil {
    private LanguageUtil() {
    }

    /** The chosen language; the returned context is the one attachBaseContext should use. */
    public static Context applyLanguage(Context context) {
        return applyLanguage(context, PrefsHelper.getString(context, "LANGUAGE_SELECT", "en"));
    }

    public static Context applyLanguage(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // Updated in place too, so contexts that were already created (onCreate, onResume) follow.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
