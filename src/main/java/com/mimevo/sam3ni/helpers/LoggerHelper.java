/*
 * Static wrappers over android.util.Log for five levels, each tagging its message with
 * APPConstants.TAG and gated by one flag.
 */
package com.mimevo.sam3ni.helpers;

import android.util.Log;

public class LoggerHelper {
    /**
     * This is a compile-time constant; while it is true every method logs, and setting it to false
     * silences all five levels at once.
     */
    public static final boolean DEBUG_EANBLED = true;

    public static void info(String msg) {
        if (DEBUG_EANBLED)
            Log.i(APPConstants.TAG, msg);
    }

    public static void error(String msg) {
        if (DEBUG_EANBLED)
            Log.e(APPConstants.TAG, msg);
    }

    public static void verbose(String msg) {
        if (DEBUG_EANBLED)
            Log.v(APPConstants.TAG, msg);
    }

    public static void debug(String msg) {
        if (DEBUG_EANBLED)
            Log.d(APPConstants.TAG, msg);
    }

    public static void warning(String msg) {
        if (DEBUG_EANBLED)
            Log.w(APPConstants.TAG, msg);

    }

}
