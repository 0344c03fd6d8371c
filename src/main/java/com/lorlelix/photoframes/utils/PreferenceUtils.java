package com.lorlelix.photoframes.utils;

import android.content.Context;

/**
 * Reads and writes the app's preferences file, the one named after the package that the splash
 * screen uses too.
 */
public class PreferenceUtils {

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getLong(key, defaultValue);
    }
}
