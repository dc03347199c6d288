/*
 * Robolectric tests of the small dialogs and helpers behind the lists: sub_dialog's cost text and
 * SMS, SearchDialog's callback, ListAdapter's rows opening songslist, and a share button building
 * a chooser. Each test acts through the views and checks the resulting intent or message.
 */
package com.mimevo.sam3ni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mimevo.sam3ni.Activities.MainActivity1;
import com.mimevo.sam3ni.Activities.SearchDialog;
import com.mimevo.sam3ni.Activities.songslist;
import com.mimevo.sam3ni.Activities.sub_dialog;
import com.mimevo.sam3ni.Adapter.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Screens.servers();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theSubscriptionDialogShowsTheCostAndOpensTheSms() {
        // Arguments are code, short code and price: "5" shows in the text, and OK opens sms:600
        // with body "1101", then dismisses the dialog.
        new sub_dialog(activity, "1101", "600", "5").show();
        assertEquals("The subscription of this message will cost you 5 SR",
                ((TextView) Screens.dialog().findViewById(R.id.message)).getText().toString());
        Screens.dialog().findViewById(R.id.OK).performClick();
        Intent sms = Screens.next();
        assertEquals("sms:600", sms.getDataString());
        assertEquals("1101", sms.getStringExtra("sms_body"));
        assertFalse(Screens.dialog().isShowing());
    }

    @Test
    public void theSearchDialogReportsTheChosenOption() {
        final String[] chosen = new String[1];
        new SearchDialog(activity, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // SearchDialog reports through what 1000, with the chosen option's label under
                // "title".
                if (msg.what == 1000)
                    chosen[0] = msg.getData().getString("title");
            }
        }).show();
        Screens.dialog().findViewById(R.id.b3).performClick();
        // The handler message is queued on the main looper, so the looper must run it before the
        // assert.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tone code", chosen[0]);
    }

    @Test
    public void aThumbnailRowOpensTheSongsList() {
        ListView list = new ListView(activity);
        list.setAdapter(new ListAdapter(activity));
        // ListAdapter needs no data from the test; tapping row 3 starts songslist.
        Screens.row(list, 3).performClick();
        Intent open = Screens.next();
        assertEquals(songslist.class.getName(), open.getComponent().getClassName());
        songslist songs = Robolectric.buildActivity(songslist.class, open).setup().get();
        AdapterView<?> rows = songs.findViewById(R.id.listView);
        // get(9) is the tenth row of the songs list.
        assertEquals("test", Screens.texts(rows, R.id.songtext).get(9));
    }

    @Test
    public void shareOffersTheToneAndTheAppLink() throws Exception {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        final AdapterView<?> list = Screens.page(main, 1).findViewById(R.id.listView);
        Screens.waitFor(() -> Screens.rows(list) > 0);
        Screens.row(list, 0).findViewById(R.id.share).performClick();
        Intent chooser = Screens.next();
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, as Intent.createChooser
        // does.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the first row's title and performer, a newline, then the SHARE_URL
        // string.
        assertEquals("Reem - Dream\n" + main.getString(R.string.SHARE_URL), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
