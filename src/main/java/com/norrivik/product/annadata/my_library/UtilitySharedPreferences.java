/*
 * Wraps a single private preferences file holding string values, including "location" and
 * "signup_id".
 */
package com.norrivik.product.annadata.my_library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. getPrefs returns null for a key that is not set.
 */
public class UtilitySharedPreferences {

    private static final String PREFS_NAME = "annadata_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setPrefs(Context context, String key, String value) {
        // apply writes asynchronously, but the in-memory value is visible to getPrefs at once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getPrefs(Context context, String key) {
        // Null is the default, so an unset key and a missing file both read as null.
        return prefs(context).getString(key, null);
    }

    /**
     * This clears every key in the file, "location" included.
     */
    public static void clearPref(Context context) {
        prefs(context).edit().clear().apply();
    }
}
