/*
 * Checks the main screen's home tabs and a category's song list under Robolectric, with
 * RingtoneServer serving the data. Each test builds an activity and uses Screens.waitFor until
 * background loads fill the adapters, then compares the row texts with what the server holds. The
 * first test follows a grid tap into cat_items_list, so the intent read with Screens.next must be
 * the one that click started.
 */
package com.mimevo.sam3ni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mimevo.sam3ni.Activities.MainActivity1;
import com.mimevo.sam3ni.Activities.cat_items_list;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // Without the server running, every list below stays empty and each waitFor fails with
        // "timed out".
        Screens.servers();
    }

    @Test
    public void homeTabsShowNewestMostDownloadedAndCategoriesThenACategoryPagesAndRefreshes() throws Exception {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // Tabs are found by their ARG_PAGE argument: 1 is the newest list, 2 the most downloaded
        // list and 3 the category grid.
        final AdapterView<?> fresh = Screens.page(main, 1).findViewById(R.id.listView);
        final AdapterView<?> downloaded = Screens.page(main, 2).findViewById(R.id.listView);
        final AdapterView<?> grid = Screens.page(main, 3).findViewById(R.id.grid_view);
        // Each tab loads on its own background task, so all three are awaited together. rows gives
        // -1 while an adapter is unset, so the check stays false until every tab has a row.
        Screens.waitFor(() -> Screens.rows(fresh) > 0 && Screens.rows(downloaded) > 0 && Screens.rows(grid) > 0);

        assertEquals("Categories", main.getActionBar().getTitle());
        assertEquals(Arrays.asList("Dream-Reem", "Game-Fahd", "Sun-Noura", "Bird-Noura", "Rain-Reem"),
                Screens.texts(fresh, R.id.songtext));
        assertEquals(Arrays.asList("My Country-Salem", "My Love-Salem", "Star-Noura", "Bird-Noura", "Rain-Reem"),
                Screens.texts(downloaded, R.id.songtext));
        assertEquals(Arrays.asList("Romance", "National", "Kids"), Screens.texts(grid, R.id.textView5));

        // Builds the view for position 0 (Romance) and clicks it. This is expected to start
        // cat_items_list with from=grid and the category id.
        Screens.row(grid, 0).performClick();
        Intent open = Screens.next();
        assertEquals("grid", open.getStringExtra("from"));
        assertEquals("1", open.getStringExtra("id"));
        // The clicked intent is passed to the new activity, so it reads the same extras a real
        // launch would.
        cat_items_list songs = Robolectric.buildActivity(cat_items_list.class, open).setup().get();
        assertEquals("Romance", ((TextView) songs.findViewById(R.id.textView7)).getText().toString());
        // Five rows fit on the screen, so the last one is in view and the list asks for page 1 itself.
        final AdapterView<?> list = songs.findViewById(R.id.listView);
        // Page 0 gives five rows and page 1 adds one more, which makes six.
        Screens.waitFor(() -> Screens.rows(list) == 6);
        assertEquals(Arrays.asList("My Love-Salem", "Moon-Salem", "Star-Noura", "Wave-Noura", "Longing-Fahd",
                "Peace-Fahd"), Screens.texts(list, R.id.songtext));

        // A Zain user logs in meanwhile: a refresh puts page 0 of what Zain carries in place of the list.
        Screens.login("17");
        SwipeRefreshLayout refresh = songs.findViewById(R.id.refresh);
        // Set by hand as a swipe would set it, so the final assertion can show that onRefresh
        // clears it when the load ends.
        refresh.setRefreshing(true);
        songs.onRefresh();
        Screens.waitFor(() -> !refresh.isRefreshing());
        // The refresh replaces the list rather than appending to it. Moon and Longing drop out
        // because operator 17 does not carry them.
        assertEquals(Arrays.asList("My Love-Salem", "Star-Noura", "Wave-Noura", "Peace-Fahd"),
                Screens.texts(list, R.id.songtext));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void homeOpenedAgainFromTheMenuShowsItsTabs() throws Exception {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // Leaving for Albums and coming back to Home rebuilds the home fragment, so the tabs must
        // be set up a second time.
        Screens.menu(main, "Albums");
        Screens.menu(main, "Home");
        ViewPager pager = main.findViewById(R.id.viewpager);
        final AdapterView<?> grid = pager.findViewById(R.id.grid_view);
        assertNotNull(grid);
        Screens.waitFor(() -> Screens.rows(grid) == 3);
    }
}
