/*
 * Holds the single log tag that every LoggerHelper method passes to android.util.Log.
 */
package com.mimevo.sam3ni.helpers;

public class APPConstants {
    public static final String TAG = "SAM3NI";
}
