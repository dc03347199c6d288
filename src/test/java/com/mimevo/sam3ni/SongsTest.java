package com.mimevo.sam3ni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.mimevo.sam3ni.Activities.MainActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("Dream-Reem", Screens.texts(list, R.id.songtext).get(13));

        final SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        Fragment songs = main.getSupportFragmentManager().findFragmentById(R.id.content);
        ((SwipeRefreshLayout.OnRefreshListener) songs).onRefresh();
        Screens.waitFor(() -> !refresh.isRefreshing());
        assertEquals(5, Screens.rows(list));
        assertFalse(refresh.isRefreshing());
    }
}
