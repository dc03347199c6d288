/*
 * The interface constant IS_LOGGED_IN is implicitly public static final, and its value equals its
 * name.
 */
package com.mimevo.sam3ni.helpers;

public interface SharedPreferencesKeys {

    String IS_LOGGED_IN = "IS_LOGGED_IN";
}
