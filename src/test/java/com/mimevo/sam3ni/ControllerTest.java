/*
 * Checks Controller's tone and album parsers, BusniessManager.search and RemoveDuplicateHelper
 * against the data Screens.servers sets up, with expected offers read from catalogue.txt rather
 * than written into the test. For each op preference, every parser must fill the generic price,
 * code and short code from the user's operator, and the per-operator fields from each operator's
 * own offer. Search results must survive serialization, and the duplicate helpers must keep either
 * the first or the last occurrences, in order.
 */
package com.mimevo.sam3ni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mimevo.sam3ni.Model.RemoveDuplicateHelper;
import com.mimevo.sam3ni.Model.albums;
import com.mimevo.sam3ni.Model.newdownload;
import com.mimevo.sam3ni.entites.SearchModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ControllerTest {
    /**
     * Parallel arrays: index i pairs an op id with its catalogue name, e.g. "16" with "stc".
     */
    private static final String[] OPERATORS = {"16", "17", "18"};
    private static final String[] NAMES = {"stc", "zain", "mobily"};
    private final Controller controller = Controller.getInstance();
    private Activity activity;
    /** "tone 101 stc" gives Price, code and short code, as catalogue.txt lists them. */
    private final Map<String, String[]> offers = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        Screens.servers();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get("stubs/server/catalogue.txt"), StandardCharsets.UTF_8)) {
            // Limit -1 keeps trailing empty columns, so the offer column index holds even when
            // later fields are blank. Offers sit in column 9 for tones and column 6 for albums,
            // comma-separated, each as name/price/code/shortcode. For example, "stc/5/1101/600" on
            // tone 101 maps "tone 101 stc" to {"5", "1101", "600"}.
            String[] f = line.split("\t", -1);
            if (f[0].equals("tone") || f[0].equals("album"))
                for (String offer : f[f[0].equals("tone") ? 9 : 6].split(","))
                    if (!offer.isEmpty())
                        offers.put(f[0] + " " + f[1] + " " + offer.split("/")[0], offer.split("/", 2)[1].split("/"));
        }
    }

    /**
     * No offer means the fields must be blank; otherwise price, code and short code must equal the
     * offer's three fields in that order.
     */
    private void assertOffer(String what, String[] offer, String price, String code, String shortcode) {
        if (offer == null) {
            assertTrue(what, price == null || price.isEmpty());
        } else {
            assertEquals(what, Arrays.asList(offer), Arrays.asList(price, code, shortcode));
        }
    }

    /** Each tone carries the user's operator, priced for it, and every operator's own offer. */
    private void assertTones(String op, List<newdownload> tones, boolean hasNid) {
        assertFalse(op, tones.isEmpty());
        for (newdownload t : tones) {
            // Category, album and song parsers key tones by nid, the new-tone parsers by id.
            String nid = hasNid ? t.getNid() : t.getId();
            int i = Arrays.asList(OPERATORS).indexOf(op);
            // With no matching op, the three strings must concatenate to "". A null would print as
            // "null" and fail, so each must be an empty string.
            if (i < 0)
                assertEquals("", t.getPrice() + t.getCode() + t.getShortcode());
            else
                assertOffer(op + " " + nid, offers.get("tone " + nid + " " + NAMES[i]), t.getPrice(), t.getCode(),
                        t.getShortcode());
            assertOffer(nid + " stc", offers.get("tone " + nid + " stc"), t.getPriceSTC(), t.getCodeSTC(), t.getShortcodeSTC());
            assertOffer(nid + " zain", offers.get("tone " + nid + " zain"), t.getPriceZain(), t.getCodeZain(), t.getShortcodeZain());
            assertOffer(nid + " mobily", offers.get("tone " + nid + " mobily"), t.getPriceMobily(), t.getCodeMobily(),
                    t.getShortcodeMobily());
        }
    }

    @Test
    public void everyParserPricesByTheUsersOperatorAndListsOnlyWhatItCarries() {
        // The empty op stands for a user whose operator is none of the three.
        for (String op : new String[]{"16", "17", "18", ""}) {
            Screens.pref("op", op);
            assertTones(op, controller.getNewRingtons(activity), false);
            assertTones(op, controller.getnewdownload(activity), false);
            assertTones(op, controller.getCategoryItems(activity, "1", "0"), true);
            assertTones(op, controller.getCategoryItemsfroalbums(activity, "1", "0"), true);
            assertTones(op, controller.getSongs(activity, "0"), true);
            ArrayList<albums> albums = controller.getAlbums(activity, "0");
            assertFalse(albums.isEmpty());
            int i = Arrays.asList(OPERATORS).indexOf(op);
            for (albums a : albums)
                if (i < 0)
                    assertEquals("", a.getPrice() + a.getCode() + a.getShortcode());
                else
                    assertOffer(op + " album " + a.getId(), offers.get("album " + a.getId() + " " + NAMES[i]),
                            a.getPrice(), a.getCode(), a.getShortcode());
        }
        Screens.pref("op", "");
        // The new-ringtone list holds five tones, and song page "3" must come back empty.
        assertEquals(5, controller.getNewRingtons(activity).size());
        assertTrue(controller.getSongs(activity, "3").isEmpty());
    }

    private List<String> search(String language, int option, String keyword) throws Exception {
        Screens.pref("L", language);
        final List<String> nids = new ArrayList<>();
        // A one-element array lets the anonymous handler hand back its result.
        final ArrayList<?>[] found = new ArrayList<?>[1];
        // The second handler takes failures and is ignored, so a failed search never fills
        // found[0].
        BusniessManager.search(activity, keyword, option, "0", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                found[0] = (ArrayList<?>) msg.getData().getSerializable("SEARCH_LIST");
            }
        }, new Handler(Looper.getMainLooper()));
        Screens.waitFor(() -> found[0] != null);
        // The list goes in a Bundle as Serializable, so it must serialize, operator blocks and all.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(found[0]);
        for (Object m : found[0])
            nids.add(((SearchModel) m).getNid());
        return nids;
    }

    @Test
    public void searchAsksForTheLanguagesFieldOfTheOption() throws Exception {
        // The same keyword can match in one language and not the other: "star" finds 103 in EN
        // only. Option 3 with keyword "3105" finds 105 in both languages. Option 0 returns five
        // results for "fahd", more than option 2's three.
        assertEquals(Arrays.asList("103"), search("EN", 1, "star"));
        assertEquals(Arrays.asList(), search("AR", 1, "star"));
        assertEquals(Arrays.asList("101"), search("AR", 1, "حبيبي"));
        assertEquals(Arrays.asList("105", "106", "113"), search("EN", 2, "fahd"));
        assertEquals(Arrays.asList(), search("AR", 2, "fahd"));
        assertEquals(Arrays.asList("105"), search("AR", 3, "3105"));
        assertEquals(Arrays.asList("105"), search("EN", 3, "3105"));
        assertEquals(5, search("EN", 0, "fahd").size());
    }

    private static List<String> withoutDuplicates(boolean keepFirst) {
        ArrayList<newdownload> list = new ArrayList<>();
        // Keeping first occurrences gives 1,2,3,4,5. Keeping last occurrences keeps 3 at index 2,
        // 4 at 3, 2 at 5, 1 at 6 and 5 at 7, giving 3,4,2,1,5.
        for (String nid : new String[]{"1", "2", "3", "4", "1", "2", "1", "5"}) {
            newdownload d = new newdownload();
            d.setNid(nid);
            list.add(d);
        }
        // Both helpers change the list in place; only the nids left in it are compared.
        if (keepFirst)
            RemoveDuplicateHelper.removeDuplicateWithOrder(list);
        else
            RemoveDuplicateHelper.removeDuplicateWithSongs(list);
        List<String> nids = new ArrayList<>();
        for (newdownload d : list)
            nids.add(d.getNid());
        return nids;
    }

    @Test
    public void removingDuplicatesKeepsTheFirstOrTheLastOfEachInOrder() {
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), withoutDuplicates(true));
        assertEquals(Arrays.asList("3", "4", "2", "1", "5"), withoutDuplicates(false));
    }

    @Test
    public void postAnswerSendsItsMessageToTheContentHub() {
        // The expected reply to message "hello" for short code "600" is the string "true".
        assertEquals("true", controller.postAnswer("hello", "600"));
    }
}
