package com.mimevo.sam3ni.helpers;

import android.app.Activity;
import android.content.Intent;

public class IntentHelper {

    /**
     * Offers text to any app that can send plain text.
     */
    public static void mainShare(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
