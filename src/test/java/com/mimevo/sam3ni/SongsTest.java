package com.mimevo.sam3ni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.mimevo.sam3ni.Activities.MainActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongsTest {

    @Before
    public void setUp() throws Exception {
        Screens.servers();
    }

    @Test
    public void songsLoadPageByPageAsTheEndScrollsIntoViewAndRefreshStartsOver() throws Exception {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        Screens.menu(main, "Tones");
        final ListView list = main.findViewById(R.id.listView);
        Screens.waitFor(() -> Screens.rows(list) == 10);
        assertEquals("My Love-Salem", Screens.texts(list, R.id.songtext).get(0));

        list.setSelection(9);
        Screens.waitFor(() -> Screens.rows(list) == 14);
        List<String> all = Screens.texts(list, R.id.songtext);
        assertEquals("Dream-Reem", all.get(13));

        // With every tone shown, the last row in view asks once more, for a page that is empty, and
        // then the list stops asking.
        Fragment songs = main.getSupportFragmentManager().findFragmentById(R.id.content);
        int lastPage = ReflectionHelpers.getField(songs, "pageNo");
        list.setSelection(13);
        for (int i = 0; i < 5; i++)
            Screens.idle();
        assertEquals(lastPage + 1, (int) ReflectionHelpers.getField(songs, "pageNo"));

        final SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) songs).onRefresh();
        Screens.waitFor(() -> !refresh.isRefreshing());
        // The list starts over from page 0 (and, as it fits on the screen, asks for page 1 by itself).
        assertTrue(Screens.rows(list) < 14);

        // Scrolling to the end after a refresh brings back every tone, once each, in order.
        for (int rows = Screens.rows(list); rows < 14; rows = Screens.rows(list)) {
            list.setSelection(rows - 1);
            final int before = rows;
            Screens.waitFor(() -> Screens.rows(list) > before);
        }
        assertEquals(all, Screens.texts(list, R.id.songtext));
    }
}
