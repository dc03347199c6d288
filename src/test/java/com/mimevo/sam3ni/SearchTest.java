package com.mimevo.sam3ni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mimevo.sam3ni.Activities.Login;
import com.mimevo.sam3ni.Activities.SearchActivity;
import com.mimevo.sam3ni.Activities.URLMediaPlayerActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubs.RingtoneServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchActivity search;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Screens.servers();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        list = search.findViewById(R.id.list);
    }

    private void option(int button) {
        search.findViewById(R.id.sp_layout).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(button).performClick();
    }

    private void find(String keyword) throws InterruptedException {
        ((EditText) search.findViewById(R.id.edt_search)).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
        Screens.waitFor(() -> search.findViewById(R.id.avloadingIndicatorView).getVisibility() == View.GONE);
        Screens.idle();
    }

    @Test
    public void eachOptionSearchesItsFieldAndATapOpensThePreview() throws Exception {
        find("star");
        assertEquals(Arrays.asList("Star-Noura"), Screens.texts(list, R.id.songtext));

        option(R.id.b2);
        assertEquals("Performer", ((TextView) search.findViewById(R.id.btn)).getText().toString());
        find("salem");
        assertEquals(Arrays.asList("My Love-Salem", "Moon-Salem", "My Country-Salem", "Banner-Salem"),
                Screens.texts(list, R.id.songtext));

        option(R.id.b3);
        find("2103");
        assertEquals(Arrays.asList("Star-Noura"), Screens.texts(list, R.id.songtext));
        Screens.row(list, 0).performClick();
        Intent preview = Screens.next();
        assertEquals("103", preview.getStringExtra("ID"));
        assertEquals("Star", preview.getStringExtra("songname"));
        assertEquals("2103", preview.getStringExtra("CodeZain"));
        assertEquals("6", preview.getStringExtra("PriceMobily"));
        assertNull(preview.getStringExtra("PriceSTC"));
    }

    @Test
    public void aTwoWordKeywordFindsItsToneWhosePreviewSendsALoggedOutUserToLogin() throws Exception {
        find("My Love");
        assertEquals(Arrays.asList("My Love-Salem"), Screens.texts(list, R.id.songtext));
        Screens.row(list, 0).performClick();
        URLMediaPlayerActivity1 preview = Robolectric.buildActivity(URLMediaPlayerActivity1.class, Screens.next())
                .setup().get();
        View activate = preview.findViewById(R.id.act_btn);
        assertTrue(activate.isEnabled());
        activate.performClick();
        Intent login = Screens.next();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertEquals("1101", login.getStringExtra("CodeSTC"));
        assertEquals("2101", login.getStringExtra("CodeZain"));
        assertEquals("3101", login.getStringExtra("CodeMobily"));
    }

    @Test
    public void aLongResultLoadsItsNextPageWhenTheEndComesIntoViewAgainAfterAFailure() throws Exception {
        find("a");
        assertEquals(5, Screens.rows(list));
        RingtoneServer.stop();
        list.setSelection(4);
        Screens.idle();
        Screens.idle();
        Screens.servers();
        Screens.scroll(list, 4);
        Screens.waitFor(() -> Screens.rows(list) == 7);
        assertEquals("Dream-Reem", Screens.texts(list, R.id.songtext).get(6));
    }

    @Test
    public void anEmptyKeywordOrNoResultSaysSo() throws Exception {
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("Please enter search keyword", Screens.dialogTitle());
        find("zzz");
        assertEquals("No results", Screens.dialogTitle());
        assertEquals(0, Screens.rows(list));
    }
}
