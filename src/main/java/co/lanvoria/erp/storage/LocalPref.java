/*
 * Wraps the app's default SharedPreferences in static getters and putters keyed by string, plus
 * clearAll and a lookup of the platform ANDROID_ID. Each call fetches the default preferences from
 * the given context. Put methods create an editor, store it in the shared static field, write one
 * value and apply it. Most methods guard against a null context or key: puts then write nothing
 * and gets return a fallback instead of a stored value.
 */
package co.lanvoria.erp.storage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.Set;

public class LocalPref {

    /**
     * Shared by all put methods and clearAll, and holds the editor from the most recent one.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Returns null both for a null argument and for a key with no stored string; reading a key
     * stored as another type throws ClassCastException.
     */
    public static String getStringValue(Context context, String key) {
        if (null == context || null == key) {
            return null;
        }
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return prefs.getString(key, null);
    }

    public static void putStringValue(Context context, String key, String value) {
        if (null == context || null == key) {
            return;
        }
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // returning no success result.
        editor.apply();
    }

    public static void putFloatValue(Context context, String key, float value) {
        if (null == context || null == key) {
            return;
        }
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void putLongValue(Context context, String key, long value) {
        if (null == context || null == key) {
            return;
        }
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * A null context or key returns Long.MIN_VALUE, while a missing key returns 0, so the two
     * cases give different results.
     */
    public static long getLongValue(Context context, String key) {
        if (null == context || null == key) {
            return Long.MIN_VALUE;
        }
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return prefs.getLong(key, 0);
    }

    /**
     * defaultValue is returned both for null arguments and when the key is absent.
     */
    public static int getIntValue(Context context, String key, int defaultValue) {
        if (null == context || null == key) {
            return defaultValue;
        }
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Delegates with 0 as the default, so a missing key and a stored 0 look the same.
     */
    public static int getIntValue(Context context, String key) {
        return getIntValue(context, key, 0);
    }

    public static void putIntValue(Context context, String key, int value) {
        if (null == context || null == key) {
            return;
        }
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putBooleanValue(Context context, String key, boolean value) {
        if (null == context || null == key) {
            return;
        }
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanValue(Context context, String key,
                                          boolean defValue) {
        if (null == context || null == key) {
            return defValue;
        }
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, defValue);
    }

    public static void clearAll(Context context) {
        // Removes every key in the default preferences; there is no null check, so a null context
        // fails when the preferences are fetched.
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * putStringSet is available from API level 11, which the annotation marks.
     */
    @TargetApi(11)
    public static void putStringSetValue(Context context, String key,
                                         Set<String> vals) {
        if (null == context || null == key) {
            return;
        }
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putStringSet(key, vals);
        editor.apply();
    }

    public static Set<String> getStringSetValue(Context context, String key) {

        // Returns null when the arguments are null or the key holds no set.
        if (null == context || null == key) {
            return null;
        }
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return prefs.getStringSet(key, null);

    }

    /**
     * Reads the platform ANDROID_ID setting rather than SharedPreferences; a null context throws
     * NullPointerException at getContentResolver.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

}
