/*
 * Robolectric tests of the album flow through MainActivity1. The Albums menu item fills a paged
 * list, a row opens its tones in cat_items_list, and a tone opens the preview with every
 * operator's codes. The second test covers the buy button: it shows a price dialog and an SMS
 * intent when the user is logged in, and sends the user to Login otherwise.
 */
package com.mimevo.sam3ni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mimevo.sam3ni.Activities.Login;
import com.mimevo.sam3ni.Activities.MainActivity1;
import com.mimevo.sam3ni.Activities.URLMediaPlayerActivity1;
import com.mimevo.sam3ni.Activities.cat_items_list;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    @Before
    public void setUp() throws Exception {
        Screens.servers();
    }

    /**
     * Opens Albums through the menu by its English title and waits for the first rows, since
     * loading is asynchronous.
     */
    private AdapterView<?> albums(MainActivity1 main) throws Exception {
        Screens.menu(main, "Albums");
        final AdapterView<?> list = main.findViewById(R.id.listView);
        Screens.waitFor(() -> Screens.rows(list) > 0);
        return list;
    }

    @Test
    public void albumsPageOnAndOpenTheirSongsWithEveryOperatorsCodes() throws Exception {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        final AdapterView<?> list = albums(main);
        assertEquals("Albums", main.getActionBar().getTitle());
        // The fifth row is in view, so page 1 follows by itself.
        Screens.waitFor(() -> Screens.rows(list) == 6);
        assertEquals(Arrays.asList("Salem - Nights", "Noura - Sea", "Fahd - Desert", "Salem - Homeland",
                "Reem - Joy", "Noura - Sunrise"), Screens.texts(list, R.id.textView6));
        // A row the list recycles shows and opens the album now at its place.
        View recycled = list.getAdapter().getView(1, Screens.row(list, 0), list);
        assertEquals("Noura - Sea", ((TextView) recycled.findViewById(R.id.textView6)).getText().toString());
        recycled.performClick();
        assertEquals("2", Screens.next().getStringExtra("id"));

        Screens.row(list, 0).performClick();
        Intent open = Screens.next();
        // cat_items_list is told it comes from albums and which album id to load.
        assertEquals("albums", open.getStringExtra("from"));
        assertEquals("1", open.getStringExtra("id"));
        cat_items_list songs = Robolectric.buildActivity(cat_items_list.class, open).setup().get();
        final AdapterView<?> tones = songs.findViewById(R.id.listView);
        Screens.waitFor(() -> Screens.rows(tones) == 2);
        Screens.idle();
        assertEquals(Arrays.asList("My Love-Salem", "Moon-Salem"), Screens.texts(tones, R.id.songtext));

        Screens.row(tones, 0).performClick();
        Intent preview = Screens.next();
        assertEquals(URLMediaPlayerActivity1.class.getName(), preview.getComponent().getClassName());
        // Per-operator extras carry each operator's own offer, STC, Zain and Mobily alike.
        assertEquals("1101", preview.getStringExtra("CodeSTC"));
        assertEquals("600", preview.getStringExtra("ShortcodeSTC"));
        assertEquals("2101", preview.getStringExtra("CodeZain"));
        assertEquals("6", preview.getStringExtra("PriceMobily"));
        // CATEGORY carries the album's row text, here the first row's "Salem - Nights".
        assertEquals("Salem - Nights", preview.getStringExtra("CATEGORY"));
    }

    @Test
    public void buyingAnAlbumAsksThePriceThenOpensTheSmsOrSendsALoggedOutUserToLogin() throws Exception {
        // Logs in as operator "16", so the price and the SMS use that operator's album offer; the
        // SMS goes to 600, the same short code as the ShortcodeSTC extra above.
        Screens.login("16");
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        AdapterView<?> list = albums(main);
        Screens.row(list, 0).findViewById(R.id.sub).performClick();
        assertEquals("Price: 20 SAR", Screens.dialogTitle());
        Screens.confirm();
        Intent sms = Screens.next();
        assertEquals("sms:600", sms.getDataString());
        assertEquals("9001", sms.getStringExtra("sms_body"));

        // Flipping IS_LOGGED_IN in the default preferences is enough to make the same button treat
        // the user as logged out.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("IS_LOGGED_IN", false).commit();
        Screens.row(list, 0).findViewById(R.id.sub).performClick();
        assertEquals(Login.class.getName(), Screens.next().getComponent().getClassName());
        // Going to Login also finishes MainActivity1.
        assertTrue(main.isFinishing());
    }
}
