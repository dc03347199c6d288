package com.mimevo.sam3ni.helpers;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Boolean flags in the same default preferences that Controller keeps its strings in.
 */
public class SharedPreferencesHelper {

    public static void putSharedPreferencesBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getSharedPreferencesBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
