package com.mimevo.sam3ni;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevo.sam3ni.Activities.MainActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part: starts the stand-in servers and MainActivity1 under Robolectric, waits for the
 * tabs to load, and prints what the screen shows. Run with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Screens.servers();
        final MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        Screens.waitFor(() -> activity.getWindow().getDecorView().findViewById(R.id.slogo) != null);
        Screens.idle();
        System.out.println("Title: " + activity.getActionBar().getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
