/*
 * Tests the tone preview screen, which plays a tone through MediaPlayer and offers activation by
 * SMS. Each test opens it with the extras a song list sends for tone 101, whose codes, prices and
 * short codes differ by operator. setUp gives ShadowMediaPlayer media info for the link so the
 * stream can be prepared. The tests read the private mPlayer, dialog and isPlaying fields through
 * ReflectionHelpers. They also check prices, the SMS intent and the server's download count.
 */
package com.mimevo.sam3ni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevo.sam3ni.Activities.Login;
import com.mimevo.sam3ni.Activities.URLMediaPlayerActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /**
     * Must match both the link extra and the data source given to ShadowMediaPlayer, or preparing
     * finds no media info.
     */
    private static final String LINK = "http://ringtone-api.example/audio/101.wav";

    @Before
    public void setUp() throws Exception {
        Screens.servers();
        // Registers 2000 ms of media with no preparation delay for LINK.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LINK), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** Tone 101 as the song lists send it: every operator carries it. */
    private static Intent tone101() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), URLMediaPlayerActivity1.class);
        // The Code, Price and Shortcode keys end in the operator name. The screen picks the set
        // that matches the user's op.
        intent.putExtra("link", LINK).putExtra("ID", "101").putExtra("songname", "My Love")
                .putExtra("performer", "Salem").putExtra("price", "")
                .putExtra("CodeSTC", "1101").putExtra("PriceSTC", "5").putExtra("ShortcodeSTC", "600")
                .putExtra("CodeZain", "2101").putExtra("PriceZain", "7").putExtra("ShortcodeZain", "700")
                .putExtra("CodeMobily", "3101").putExtra("PriceMobily", "6").putExtra("ShortcodeMobily", "800");
        return intent;
    }

    private static URLMediaPlayerActivity1 open(Intent intent) {
        return Robolectric.buildActivity(URLMediaPlayerActivity1.class, intent).setup().get();
    }

    /**
     * Searches the server by code1 and keeps only the digits of downloadCount. For a reply with
     * "downloadCount":"12" the result is "12". With no such field, replaceAll returns the reply
     * unchanged.
     */
    private static String downloads(String code) throws Exception {
        return Screens.get("http://search-service.example/api/v1/search?page=0&code1=" + code)
                .replaceAll(".*\"downloadCount\":\"(\\d+)\".*", "$1");
    }

    @Test
    public void playStartsThePreviewAndASecondTapStopsIt() throws Exception {
        URLMediaPlayerActivity1 player = open(tone101());
        ImageView play = player.findViewById(R.id.play_btn);
        assertEquals("My Love", ((TextView) player.findViewById(R.id.songname)).getText().toString());
        MediaPlayer media = ReflectionHelpers.getField(player, "mPlayer");
        ShadowMediaPlayer shadow = Shadow.extract(media);

        play.performClick();
        // Idling lets the prepare callback run, so playback starts and the button switches to
        // pause.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        // The second tap is checked without idling, so the stop and the play icon both happen on
        // the click itself.
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadow.getState());
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theLoadingDialogClosesWhenTheScreenIsLeftOrTheStreamFails() throws Exception {
        ActivityController<URLMediaPlayerActivity1> screen = Robolectric.buildActivity(URLMediaPlayerActivity1.class, tone101()).setup();
        URLMediaPlayerActivity1 player = screen.get();
        ProgressDialog loading = ReflectionHelpers.getField(player, "dialog");
        player.findViewById(R.id.play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isShowing());
        // Pausing and resuming the screen must close a loading dialog that is still showing.
        screen.pause().resume();
        assertFalse(loading.isShowing());

        player.findViewById(R.id.play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isShowing());
        ShadowMediaPlayer media = Shadow.extract(ReflectionHelpers.getField(player, "mPlayer"));
        // An unknown media error must close the dialog as well.
        media.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(loading.isShowing());
    }

    @Test
    public void thePriceIsTheUsersOperatorsAndATonItDoesNotCarryCannotBeActivated() {
        // ops 16, 17 and 18 show tone 101's STC, Zain and Mobily prices: 5, 7 and 6 SAR.
        String[][] prices = {{"16", "Price: 5 SAR"}, {"17", "Price: 7 SAR"}, {"18", "Price: 6 SAR"}};
        for (String[] op : prices) {
            Screens.login(op[0]);
            assertEquals(op[1], ((TextView) open(tone101()).findViewById(R.id.price)).getText().toString());
        }
        Screens.login("16");
        // With the STC price and code removed, an STC user (op 16) sees the tone as unavailable,
        // and activation is disabled.
        Intent zainOnly = tone101().putExtra("PriceSTC", (String) null).putExtra("CodeSTC", (String) null);
        URLMediaPlayerActivity1 player = open(zainOnly);
        assertEquals("Tone Not available", ((TextView) player.findViewById(R.id.price)).getText().toString());
        assertFalse(player.findViewById(R.id.act_btn).isEnabled());
    }

    @Test
    public void activationCountsTheToneAndOpensTheSmsForTheOperatorsShortCode() throws Exception {
        Screens.login("17");
        // The count is read before activation so the increase can be checked against it.
        String before = downloads("2101");
        URLMediaPlayerActivity1 player = open(tone101());
        player.findViewById(R.id.act_btn).performClick();
        assertEquals("Price: 7 SAR", Screens.dialogTitle());
        // Confirming the price dialog opens SMS to Zain's short code 700, with code 2101 as the
        // body.
        Screens.confirm();
        Intent sms = Screens.next();
        assertEquals("sms:700", sms.getDataString());
        assertEquals("2101", sms.getStringExtra("sms_body"));

        // Idles one second of looper time for the posted count update, then polls the server until
        // the count is one higher.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String expected = "" + (Integer.parseInt(before) + 1);
        Screens.waitFor(() -> {
            try {
                return downloads("2101").equals(expected);
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void activationByALoggedOutUserOpensLoginWithTheCodes() {
        // No login preferences are set here. Activation therefore opens Login, carrying every
        // operator's code for loging to use afterwards.
        URLMediaPlayerActivity1 player = open(tone101());
        player.findViewById(R.id.act_btn).performClick();
        Intent login = Screens.next();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertEquals("1101", login.getStringExtra("CodeSTC"));
        assertEquals("2101", login.getStringExtra("CodeZain"));
        assertEquals("3101", login.getStringExtra("CodeMobily"));
    }
}
