/*
 * Starts an activity by class, optionally with extras, and optionally finishes the caller
 * afterwards.
 */
package com.mimevo.sam3ni.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityHelper {

    public static void goToActivity(Context context, Class<?> activity, boolean finish) {
        goToActivity(context, activity, finish, null);
    }

    /**
     * Starts activity with the given extras. finish closes the calling Activity after the start.
     */
    public static void goToActivity(Context context, Class<?> activity, boolean finish, Bundle extras) {
        Intent intent = new Intent(context, activity);
        if (extras != null)
            intent.putExtras(extras);
        context.startActivity(intent);
        // finish needs context to be an Activity; any other Context throws ClassCastException
        // here, after the new activity has already been started.
        if (finish)
            ((Activity) context).finish();
    }
}
