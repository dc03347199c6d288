/*
 * Delegates the connectivity check to Controller.isConnected, so both give the same answer.
 */
package com.mimevo.sam3ni.helpers;

import android.content.Context;

import com.mimevo.sam3ni.Controller;

public class NetworkHelper {

    public static boolean isNetworkAvailable(Context context) {
        return Controller.isConnected(context);
    }
}
