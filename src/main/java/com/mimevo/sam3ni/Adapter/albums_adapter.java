/*
 * Binds a list of albums objects to rows of the song layout, one row per list element, showing
 * each album's image (loaded with Picasso) and title under a buy label chosen by the stored "L"
 * value. Tapping the buy area first checks the IS_LOGGED_IN flag. Logged-in users get a price
 * dialog whose confirm button opens an SMS composer for the album. Everyone else is sent to Login.
 * Tapping the row or its list icon opens cat_items_list for that album. Every listener captures
 * the position i and reads items only when clicked, so it sees the list as it is at click time.
 */
package com.mimevo.sam3ni.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mimevo.sam3ni.Activities.Login;
import com.mimevo.sam3ni.Activities.cat_items_list;
import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.Model.albums;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.helpers.ActivityHelper;
import com.mimevo.sam3ni.helpers.FontHelper;
import com.mimevo.sam3ni.helpers.SharedPreferencesHelper;
import com.mimevo.sam3ni.helpers.SharedPreferencesKeys;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class albums_adapter extends BaseAdapter{

    Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up once
     * notifyDataSetChanged runs.
     */
    ArrayList<albums> items;

    public albums_adapter(Context context ,ArrayList<albums> items ) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null, since the count is read straight from it.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Adds nothing to the base class; callers invoke it after changing items so visible rows are
     * rebound.
     */
    public void notifyDataSetChanged(){

        super.notifyDataSetChanged();
    }
    @Override
    public View getView(final int i, View convertview, ViewGroup viewGroup) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A passed-in convertview is reused, but text, image and listeners are set on every row,
        // so a recycled row shows and opens the album now at i.
        {
            // Inflating with a null parent means the root layout params of R.layout.song are not
            // resolved against viewGroup.
            grid = convertview != null ? convertview : inflater.inflate(R.layout.song, null);
            TextView songtitle = (TextView) grid.findViewById(R.id.textView6);
            final ImageView iv = (ImageView) grid.findViewById(R.id.image);
            TextView tv_buy = (TextView) grid.findViewById(R.id.tv_buy);
            final LinearLayout sub = (LinearLayout) grid.findViewById(R.id.sub);
            // context must be an Activity, because it is cast for the font helper and the
            // preference lookup; any other Context throws ClassCastException here.
            if (Controller.getInstance().getSharedPreferncesValue((Activity) context, "L").equals("AR")) {
                FontHelper.setFont((Activity) context,songtitle, "_Medium.otf");
                FontHelper.setFont((Activity) context,tv_buy, "_Medium.otf");
                tv_buy.setText(context.getString(R.string.buy_album_ar));
            } else {
                tv_buy.setText(context.getString(R.string.buy_album_en));
            }
            // Picasso loads asynchronously, and a new request for the same ImageView replaces the
            // one from the row's previous position.
            Picasso.with(context).load(items.get(i).getImage()).into(iv);
            songtitle.setText(items.get(i).getTitle());

            ImageView createdby = (ImageView) grid.findViewById(R.id.imageView4);
            // The buy area has its own listener, so a tap there does not reach the row click
            // handler that opens the song list.
            sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The price is read at click time, so it reflects the item at i when tapped,
                    // not when the row was bound.
                    String price = items.get(i).getPrice();
                    // The default of false means a missing key counts as logged out and leads to
                    // Login.
                    if (SharedPreferencesHelper.getSharedPreferencesBoolean(context, SharedPreferencesKeys.IS_LOGGED_IN, false)) {
                        String title="";
                        String confirm="";
                        String cancel="";
                        if (Controller.getInstance().getSharedPreferncesValue((Activity) context,"L").equals("AR")) {
                            // For example, a price of "5" yields rbt_price_en + " 5 SAR" in
                            // English, or the Arabic string with the Arabic currency text
                            // appended.
                            title=context.getString(R.string.rbt_price_ar)+" "+price+" ريال سعودي";
                            confirm="موافق";
                            cancel="الغاء";
                        } else {
                            title=context.getString(R.string.rbt_price_en)+" "+price+" SAR";
                            confirm="OK";
                            cancel="Cancel";
                        }
                        new SweetAlertDialog(context)
                                .setTitleText(title)
                                .setConfirmText(confirm)
                                .setCancelText(cancel)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // The dialog is dismissed before the SMS activity starts,
                                        // so it is not left showing when the user returns.
                                        sweetAlertDialog.dismiss();

                                        // subscribe by sending the album code to its shortcode via SMS
                                        // ACTION_VIEW on an sms: URI opens a messaging app with
                                        // the shortcode as recipient and the code prefilled;
                                        // nothing is sent until the user sends it.
                                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                                        sendIntent.setData(Uri.parse("sms:" + items.get(i).getShortcode()));
                                        sendIntent.putExtra("sms_body", items.get(i).getCode());
                                        context.startActivity(sendIntent);
                                    }
                                })
                                .show();
                    } else {
                        // Users who are not logged in never see the price dialog; they go straight
                        // to the Login screen.
                        ActivityHelper.goToActivity(context, Login.class, true);
                    }


                }
            });
            final ImageView listofsongs = (ImageView) grid.findViewById(R.id.listofsongs);
            // The row and the list icon open the same screen with identical extras
            // ("from"="albums", title, id), so a change to one handler must be mirrored in the
            // other.
            grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, cat_items_list.class);
                    intent.putExtra("from","albums");
                    intent.putExtra("title", items.get(i).getTitle());
                    intent.putExtra("id", items.get(i).getId());
                    context.startActivity(intent);
                }
            });
            listofsongs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, cat_items_list.class);
                    intent.putExtra("from","albums");
                    intent.putExtra("title", items.get(i).getTitle());
                    intent.putExtra("id", items.get(i).getId());
                    context.startActivity(intent);
                }
            });

        }
        return grid;
    }
}
