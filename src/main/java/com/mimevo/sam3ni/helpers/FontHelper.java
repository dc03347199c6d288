package com.mimevo.sam3ni.helpers;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontHelper {

    /**
     * suffix completes the asset name, e.g. "_Medium.otf" gives GE_SS_Two_Medium.otf.
     */
    public static void setFont(Activity activity, TextView view, String suffix) {
        view.setTypeface(Typeface.createFromAsset(activity.getAssets(), "GE_SS_Two" + suffix));
    }
}
