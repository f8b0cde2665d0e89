package app.swipe;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.BlockedNumberContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;

/**
 * The app's settings, kept in one SharedPreferences file named after the package (MenuClickListener reads
 * that file directly), plus the small converters the database code shares.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /** The value comes first, as every caller writes it. */
    public static void putInt(int value, Context context, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * The saved quick replies (JSON under SAVE_RESPONSE_DATA); empty when none were saved, as the
     * replies screen lists and adds to this list even before the first reply exists.
     */
    public static ArrayList<String> getResponseList(Context context) {
        String json = getString(context, "SAVE_RESPONSE_DATA", null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() { }.getType());
    }

    /** Whether the system block list holds the number. */
    public static boolean isNumberBlocked(Context context, String number) {
        return BlockedNumberContract.isBlocked(context, number);
    }

    /** Room converter: a stored epoch-milliseconds value to a Date. */
    public static Date toDate(Long value) {
        return value == null ? null : new Date(value);
    }
}
