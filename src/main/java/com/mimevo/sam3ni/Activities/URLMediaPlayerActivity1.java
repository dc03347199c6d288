/*
 * Streams an audio preview from the "link" intent extra and lets a logged-in user activate the
 * tone by opening an SMS composer, with a code as the body and a short code as the recipient.
 * onCreate reads the extras, builds one MediaPlayer with this activity as its prepared, completion
 * and buffering listener, and fills the labels in Arabic or English according to the "L"
 * preference. A play tap runs prepareMediaPlayer, which resets the player, sets the source and
 * calls prepareAsync behind a loading dialog. onPrepared starts playback, and a second tap,
 * onCompletion or onPause clears isPlaying and restores the play icon. onResume runs after
 * onCreate and replaces price, code and shortcode with operator-specific extras chosen by the "op"
 * preference.
 */
package com.mimevo.sam3ni.Activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.async.IncreaseViewsTask;
import com.mimevo.sam3ni.helpers.ActivityHelper;
import com.mimevo.sam3ni.helpers.FontHelper;
import com.mimevo.sam3ni.helpers.LoggerHelper;
import com.mimevo.sam3ni.helpers.NetworkHelper;
import com.mimevo.sam3ni.helpers.SharedPreferencesHelper;
import com.mimevo.sam3ni.helpers.SharedPreferencesKeys;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.IOException;

public class URLMediaPlayerActivity1 extends Activity implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer
        .OnBufferingUpdateListener {

    private ImageView playBtn;
    private MediaPlayer mPlayer;
    /**
     * True from the moment preparation starts, not when sound begins, until a second tap,
     * completion or onPause. It alone decides whether a play tap starts or stops.
     */
    private boolean isPlaying = false;
    /**
     * price, code and shortcode are first read from plain extras in onCreate and are then
     * overwritten in onResume when op is "16", "17" or "18". category stays null unless the
     * CATEGORY extra is present, and null selects the split-name label.
     */
    private String audioFile, code, shortcode, price, performerName, category;
    /**
     * A single ProgressDialog is reused for every load. prepareMediaPlayer shows it, and
     * buffering, completion, pause or a failed preparation dismiss it.
     */
    private ProgressDialog dialog;
    private LinearLayout actBtn;
    private TextView tvPrice, title, actTxt, songName;
    /**
     * Request code passed with the SMS intent to startActivityForResult.
     */
    private static final int MY_REQUEST_CODE = 1000;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player_1);
        dialog = new ProgressDialog(URLMediaPlayerActivity1.this);

        audioFile = getIntent().getStringExtra("link");
        code = getIntent().getStringExtra("code");
        shortcode = getIntent().getStringExtra("shortcode");
        price = getIntent().getStringExtra("price");
        if (getIntent().getStringExtra("CATEGORY") != null)
            category = getIntent().getStringExtra("CATEGORY");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);

        tvPrice = (TextView) findViewById(R.id.price);
        // The price label is shown only to logged-in users. onResume repeats this check, so the
        // label follows a login made on the Login screen that the activate button leads to.
        if (SharedPreferencesHelper.getSharedPreferencesBoolean(this, SharedPreferencesKeys.IS_LOGGED_IN, false))
            tvPrice.setVisibility(View.VISIBLE);
        else
            tvPrice.setVisibility(View.GONE);

        // Created once for the activity's life and reused for every play: prepareMediaPlayer
        // resets it before each new source, and onDestroy releases it.
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        title = (TextView) findViewById(R.id.title);
        actTxt = (TextView) findViewById(R.id.activate_txt);
        songName = (TextView) findViewById(R.id.songname);
        actBtn = (LinearLayout) findViewById(R.id.act_btn);
        playBtn = (ImageView) findViewById(R.id.play_btn);
        playBtn.setOnClickListener(this);
        actBtn.setOnClickListener(this);

        FontHelper.setFont(this, title, "_Medium.otf");
        FontHelper.setFont(this, songName, "_Medium.otf");
        FontHelper.setFont(this, actTxt, "_Medium.otf");
        FontHelper.setFont(this, tvPrice, "_Medium.otf");
        // The "songname" extra must be present, since split is called on it directly. The parts
        // are used only when category is null.
        String[] arr = getIntent().getStringExtra("songname").split("-");

        // With a category the label is category-performer-songname. Without one, only the first
        // two dash-separated parts are kept: "A-B-C" shows "A-B", and "A" shows "A".
        if (category != null) {
            songName.setText(category + "-" + getIntent().getStringExtra("performer") + "-" + getIntent().getStringExtra("songname"));

        } else {

            String n = arr[0];
            if (arr.length > 1)
                n += "-" + arr[1];
            songName.setText(n);

        }
        // Only the value "AR" selects Arabic texts; any other value selects English.
        if (Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR")) {
            title.setText(getString(R.string.preview_ar));
            actTxt.setText(getString(R.string.ACTIVATE_AR));
            tvPrice.setText("السعر : " + price + " ريال سعودي");
            // A null price would print as "null" in the label, so the text is replaced by a
            // not-available message and the activate button is disabled. The class only ever
            // disables this button, so it stays disabled while the activity lives.
            if (price == null) {

                tvPrice.setText("النغمة غير متوافرة");
                actBtn.setEnabled(false);
            }
        } else {

            title.setText(getString(R.string.preview_en));
            actTxt.setText(getString(R.string.ACTIVATE_EN));
            tvPrice.setText("Price: " + price + " SAR");
            if (price == null) {

                tvPrice.setText("Tone Not available");
                actBtn.setEnabled(false);
            }

        }

    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();

        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    private void prepareMediaPlayer() throws IOException {
        try {

            // reset returns the player to the idle state, so setDataSource is legal even after an
            // earlier play, stop or completion.
            mPlayer.reset();
            mPlayer.setDataSource(audioFile);

        } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {

        } catch (IOException e) {

            try {
                e.printStackTrace();
            } catch (IllegalStateException e1) {

                Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                return;
            }
        }
        // Errors from setDataSource do not end the method, so preparation is still tried. If no
        // source was set, prepareAsync throws IllegalStateException and the catch below handles
        // it.
        try {

            dialog.setMessage(getString(R.string.loading));
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
            // prepareAsync returns at once and playback starts in onPrepared. The dialog is shown
            // first and made non-cancelable so it stays up until onBufferingUpdate, onCompletion or
            // onPause closes it.
            mPlayer.prepareAsync();
        } catch (IllegalStateException e) {

            // The dialog is closed and the error is rethrown as IOException, so onClick puts the
            // play icon back and leaves isPlaying false.
            Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
            dialog.dismiss();
            throw new IOException(e);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_btn:

                // Offline, a play tap does nothing at all, in both the play and stop states.
                if (NetworkHelper.isNetworkAvailable(this)) {
                    if (!isPlaying) {
                        // The work is posted to the main thread's queue and runs after this click
                        // returns. The pause icon is set first and reverted if preparation throws.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                playBtn.setImageResource(R.drawable.pause);
                                try {
                                    prepareMediaPlayer();
                                    isPlaying = true;

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    playBtn.setImageResource(R.drawable.play);
                                }
                            }
                        });
                    } else {
                        // stop leaves the player in the stopped state. The next play tap goes
                        // through reset, so it can be prepared again.
                        isPlaying = false;
                        mPlayer.stop();
                        playBtn.setImageResource(R.drawable.play);
                    }
                }
                break;

            case R.id.act_btn:


                // Activation is only for logged-in users. Others are sent to Login with the three
                // operator code extras.
                if (SharedPreferencesHelper.getSharedPreferencesBoolean(this, SharedPreferencesKeys.IS_LOGGED_IN, false)) {
                    if (Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR")) {
                        new SweetAlertDialog(this).
                                setTitleText(getString(R.string.rbt_price_ar) + " " + price + " ريال سعودي").
                                setConfirmText("موافق").setCancelText("الغاء").
                                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        if (NetworkHelper.isNetworkAvailable(URLMediaPlayerActivity1.this)) {
                                            // The view-count task for the "ID" extra starts one
                                            // second later and only when online, while the SMS
                                            // composer opens whatever the network state.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    IncreaseViewsTask task = new IncreaseViewsTask(URLMediaPlayerActivity1.this, getIntent().getStringExtra("ID"));
                                                    task.execute();
                                                }
                                            }, 1000);
                                        }
                                        sweetAlertDialog.dismiss();
                                        // ACTION_VIEW on an sms: URI with an sms_body extra opens
                                        // the messaging app with shortcode as the recipient and
                                        // code prefilled. The user still has to send it.
                                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                                        sendIntent.setData(Uri.parse("sms:" + shortcode));
                                        Log.v("as", shortcode);
                                        sendIntent.putExtra("sms_body", code);
                                        startActivityForResult(sendIntent, MY_REQUEST_CODE);
                                    }
                                }).show();

                    } else {
                        // Same flow as the Arabic branch, except that the dialog is dismissed
                        // before the network check.
                        new SweetAlertDialog(this).setTitleText(getString(R.string.rbt_price_en) + " " + price + " SAR").
                                setConfirmText("OK").
                                setCancelText("Cancel").
                                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();

                                        if (NetworkHelper.isNetworkAvailable(URLMediaPlayerActivity1.this)) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    IncreaseViewsTask task = new IncreaseViewsTask(URLMediaPlayerActivity1.this, getIntent().getStringExtra("ID"));
                                                    task.execute();
                                                }
                                            }, 1000);
                                        }
                                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                                        sendIntent.setData(Uri.parse("sms:" + shortcode));
                                        Log.v("as", shortcode);
                                        sendIntent.putExtra("sms_body", code);
                                        startActivityForResult(sendIntent, MY_REQUEST_CODE);
                                    }
                                }).show();

                    }
                } else {
                    Bundle b = new Bundle();
                    b.putString("CodeZain", getIntent().getStringExtra("CodeZain"));
                    b.putString("CodeSTC", getIntent().getStringExtra("CodeSTC"));
                    b.putString("CodeMobily", getIntent().getStringExtra("CodeMobily"));

                    ActivityHelper.goToActivity(this, Login.class, false, b);

                }
            default:
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mPlayer.start();
        LoggerHelper.error("-----------Prepared--------");
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Playback ended on its own, or the stream failed, which the player also reports here: the
        // loading dialog closes, and the next tap plays again.
        dialog.dismiss();
        isPlaying = false;
        playBtn.setImageResource(R.drawable.play);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        LoggerHelper.error("-----------onBufferingUpdate--------" + i);
        // i is the buffered percentage, from 0 to 100. The loading dialog closes once the whole
        // stream is buffered, or when playback ends or the screen is left.
        if (i == 100) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isDefaultSmsApp(Context context) {
        return context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {

            mPlayer.stop();
            isPlaying = false;
            playBtn.setImageResource(R.drawable.play);
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String op = Controller.getInstance().getSharedPreferncesValue(this, "op");
        if (op.equals("16")) {
            price = getIntent().getStringExtra("PriceSTC");
            code = getIntent().getStringExtra("CodeSTC");
            shortcode = getIntent().getStringExtra("ShortcodeSTC");
            LoggerHelper.error("PriceSTC :" + price);

        } else if (op.equals("17")) {
            price = getIntent().getStringExtra("PriceZain");
            code = getIntent().getStringExtra("CodeZain");
            shortcode = getIntent().getStringExtra("ShortcodeZain");
            LoggerHelper.error("PriceZain :" + price);

        } else if (op.equals("18")) {
            price = getIntent().getStringExtra("PriceMobily");
            code = getIntent().getStringExtra("CodeMobily");
            shortcode = getIntent().getStringExtra("ShortcodeMobily");
            LoggerHelper.error("PriceMobily :" + price);
        }
        LoggerHelper.error("price :" + price);
        LoggerHelper.error("code :" + code);
        LoggerHelper.error("shortcode :" + shortcode);
        // The label is rebuilt from the values just chosen, using the same language and null rules
        // as onCreate.
        tvPrice.setText("");
        if (SharedPreferencesHelper.getSharedPreferencesBoolean(this, SharedPreferencesKeys.IS_LOGGED_IN, false))
            tvPrice.setVisibility(View.VISIBLE);
        else
            tvPrice.setVisibility(View.GONE);

        if (Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR")) {
            tvPrice.setText("السعر : " + price + " ريال سعودي");
            if (price == null) {

                tvPrice.setText("النغمة غير متوافرة");
                actBtn.setEnabled(false);
            }
        } else {

            tvPrice.setText("Price: " + price + " SAR");
            if (price == null) {

                tvPrice.setText("Tone Not available");
                actBtn.setEnabled(false);
            }

        }


    }


}
