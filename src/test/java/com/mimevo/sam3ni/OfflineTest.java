/*
 * Checks how forms, lists and the player behave with no active network, which setUp creates by
 * giving ConnectivityManager a null network after starting RingtoneServer. Offline, forms show a
 * toast or a SweetAlert dialog, and the lists keep their page counter. The later tests restore the
 * network with Screens.network or the server with Screens.servers, and expect the skipped loads to
 * run on the next scroll or refresh.
 */
package com.mimevo.sam3ni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.mimevo.sam3ni.Activities.Login;
import com.mimevo.sam3ni.Activities.MainActivity1;
import com.mimevo.sam3ni.Activities.Reg;
import com.mimevo.sam3ni.Activities.SearchActivity;
import com.mimevo.sam3ni.Activities.URLMediaPlayerActivity1;
import com.mimevo.sam3ni.Activities.cat_items_list;
import com.mimevo.sam3ni.Fragments.Fragment_Albums;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import stubs.RingtoneServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Before
    public void setUp() throws Exception {
        Screens.servers();
        // A null active network is what the app's connectivity check treats as offline.
        // Screens.network(true) undoes this.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void withNoNetworkFormsAndSearchSaySoAndSendNothing() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.editText)).setText("0551234567");
        login.findViewById(R.id.button).performClick();
        // The toast is present at once because the check comes before any request.
        assertEquals("No internet connection", Screens.toast());

        // Reg is built after L=AR is stored, so its message is Arabic. The search screen built
        // next uses the same preference.
        Screens.pref("L", "AR");
        Reg reg = Robolectric.buildActivity(Reg.class).setup().get();
        reg.findViewById(R.id.button).performClick();
        assertEquals("لا يوجد اتصال بالانترنت", Screens.toast());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("star");
        search.findViewById(R.id.btn_search).performClick();
        // Search reports being offline in a SweetAlert dialog rather than a toast, so the dialog's
        // title is read.
        assertEquals("لا يوجد اتصال بالانترنت", Screens.dialogTitle());
    }

    @Test
    public void withNoNetworkListsKeepTheirPageAndPlayDoesNothing() throws Exception {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        Screens.menu(main, "Albums");
        Fragment_Albums albums = (Fragment_Albums) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // Asks for the next page directly. Offline, pageNo stays 0, so the same page is requested
        // again later.
        albums.onLoadMore();
        assertEquals("No internet connection", Screens.dialogTitle());
        assertEquals(0, (int) ReflectionHelpers.getField(albums, "pageNo"));
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        // An offline refresh must still clear the spinner. Otherwise it would stay on until a load
        // succeeds.
        albums.onRefresh();
        assertFalse(refresh.isRefreshing());

        Intent tone = new Intent(main, URLMediaPlayerActivity1.class).putExtra("songname", "Star")
                .putExtra("link", "http://ringtone-api.example/audio/103.wav");
        URLMediaPlayerActivity1 player = Robolectric.buildActivity(URLMediaPlayerActivity1.class, tone).setup().get();
        player.findViewById(R.id.play_btn).performClick();
        Screens.idle();
        ShadowMediaPlayer media = shadowOf((android.media.MediaPlayer) ReflectionHelpers.getField(player, "mPlayer"));
        // Offline, play never gives the MediaPlayer a stream, so it stays IDLE and isPlaying stays
        // false.
        assertEquals(ShadowMediaPlayer.State.IDLE, media.getState());
        assertFalse((boolean) ReflectionHelpers.getField(player, "isPlaying"));
    }

    /**
     * Opens the Romance category the way the home grid does: from=grid, id 1, with the title for
     * the header.
     */
    private static Intent romance() {
        return new Intent(RuntimeEnvironment.getApplication(), cat_items_list.class).putExtra("from", "grid")
                .putExtra("id", "1").putExtra("title", "Romance");
    }

    @Test
    public void aPageAskedForOfflineLoadsOnTheNextScrollOnceTheNetworkIsBack() throws Exception {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        Screens.menu(main, "Tones");
        final ListView tones = main.findViewById(R.id.listView);
        // Page 0 still fills the list with five rows. The dialog below comes from the page that
        // was asked for while offline.
        Screens.waitFor(() -> Screens.rows(tones) == 5);
        Screens.idle();
        assertEquals("No internet connection", Screens.dialogTitle());
        cat_items_list category = Robolectric.buildActivity(cat_items_list.class, romance()).setup().get();
        final ListView songs = category.findViewById(R.id.listView);
        Screens.waitFor(() -> Screens.rows(songs) == 5);
        Screens.idle();

        // With the network back, a touch scroll that ends on row 4 makes each list ask again for
        // the page it missed. Tones grows from 5 to 10 rows and the category from 5 to 6.
        Screens.network(true);
        Screens.scroll(tones, 4);
        Screens.scroll(songs, 4);
        Screens.waitFor(() -> Screens.rows(tones) == 10 && Screens.rows(songs) == 6);
    }

    @Test
    public void listsFirstLoadedWithTheServerDownFillOnARefreshOnceItIsUp() throws Exception {
        // The network is on, so the failures below come only from the stopped server.
        Screens.network(true);
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        for (String screen : new String[]{"Tones", "Albums"}) {
            // Stopping the server before each pick makes the first load fail. Waiting for the
            // dialog to close shows the failure was handled.
            RingtoneServer.stop();
            Screens.menu(main, screen);
            Screens.waitFor(() -> !Screens.dialog().isShowing());
            Screens.servers();
            ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
            final ListView list = main.findViewById(R.id.listView);
            // Page 0 fits on the screen, so page 1 follows by itself.
            Screens.waitFor(() -> Screens.rows(list) > 5);
        }
        RingtoneServer.stop();
        // The same check for a category list, which is its own refresh listener.
        cat_items_list category = Robolectric.buildActivity(cat_items_list.class, romance()).setup().get();
        Screens.waitFor(() -> !Screens.dialog().isShowing());
        Screens.servers();
        category.onRefresh();
        final ListView songs = category.findViewById(R.id.listView);
        Screens.waitFor(() -> Screens.rows(songs) > 0);
    }
}
