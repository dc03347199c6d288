/*
 * Binds newdownload items to song_row_1 rows through a view holder, much like cat_items_adapter,
 * but the label comes from the item's title. Each row shows the title with its dash-separated
 * parts swapped, plus a Fresco-loaded image. Tapping a row opens URLMediaPlayerActivity1 with the
 * item's link, title, id and code, price and shortcode sets, with no category extra. The share
 * icon sends the raw title plus SHARE_URL. notifyDataSetChanged passes items through
 * RemoveDuplicateHelper.removeDuplicateWithOrder and then lets the base class redraw.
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
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mimevo.sam3ni.Activities.URLMediaPlayerActivity1;
import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.Model.RemoveDuplicateHelper;
import com.mimevo.sam3ni.Model.newdownload;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.helpers.FontHelper;
import com.mimevo.sam3ni.helpers.IntentHelper;

import java.util.ArrayList;

public class newdownload_adapter extends BaseAdapter {
    Context context;
    ArrayList<newdownload> items ;
    private boolean refresh = false;
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
    public newdownload_adapter(Context context , ArrayList<newdownload> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null here, since its size is read without a check.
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

    @Override
    public View getView(final int i, View convertview, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Inflation and lookups happen only for new rows; recycled rows reuse the ViewHolder
        // stored in the tag.
        if (convertview == null){
            convertview = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.song_row_1, viewGroup, false);

            holder = new ViewHolder();
            holder.imageView = (SimpleDraweeView) convertview.findViewById(R.id.slogo);
            holder.textView = (TextView) convertview.findViewById(R.id.songtext);
            holder.share = (ImageView) convertview.findViewById(R.id.share);
            convertview.setTag(holder);
        }else {
            holder = (ViewHolder) convertview.getTag();
        }
        // the title's two dash-separated parts are shown in swapped order
        String arr[] = items.get(i).getTitle().split("-");
        // The title needs at least one dash for arr[1] to exist. "Artist-Song" shows as
        // "Song-Artist", and "A-B-C" shows as "B-A", since parts after the second are not used.
        holder.textView.setText(arr[1]+"-"+arr[0]);

        // The medium font is applied only when the stored "L" value is "AR".
        if (Controller.getInstance().getSharedPreferncesValue((Activity) context, "L").equals("AR")) {
            FontHelper.setFont((Activity) context,holder.textView, "_Medium.otf");

        }
        // Each bind builds a fresh Fresco request; setting the controller replaces the image
        // request of a recycled row.
        ImageRequest autherRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(items.get(i).getImageurl()))
                .setProgressiveRenderingEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .build();
        DraweeController authercontroller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(autherRequest)
                .build();
        holder.imageView.setController(authercontroller);



        // The listener is replaced on every bind, so its captured i always refers to the row's
        // current position.
        convertview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(context, URLMediaPlayerActivity1.class);
                intent.putExtra("link", items.get(i).getUrl());
                intent.putExtra("title", items.get(i).getTitle());
                // getNid is preferred, and getId is the fallback sent as "ID" when nid is null.
                String nid = items.get(i).getNid();
                if (nid == null) {
                    nid = items.get(i).getId();
                }
                intent.putExtra("ID", nid);
                intent.putExtra("code", items.get(i).getCode());
                intent.putExtra("shortcode", items.get(i).getShortcode());
                intent.putExtra("price", items.get(i).getPrice());
                intent.putExtra("songname", items.get(i).getTitle());
                intent.putExtra("performer", items.get(i).getTitle());

                // Three further code, price and shortcode triples are copied under their suffixed
                // keys for the player.
                intent.putExtra("CodeZain", items.get(i).getCodeZain());
                intent.putExtra("PriceZain", items.get(i).getPriceZain());
                intent.putExtra("ShortcodeZain", items.get(i).getShortcodeZain());

                intent.putExtra("CodeSTC", items.get(i).getCodeSTC());
                intent.putExtra("PriceSTC", items.get(i).getPriceSTC());
                intent.putExtra("ShortcodeSTC", items.get(i).getShortcodeSTC());

                intent.putExtra("CodeMobily", items.get(i).getCodeMobily());
                intent.putExtra("PriceMobily", items.get(i).getPriceMobily());
                intent.putExtra("ShortcodeMobily", items.get(i).getShortcodeMobily());
                context.startActivity(intent);
            }
        });
        // Sharing uses the unswapped title, followed by a newline and SHARE_URL.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentHelper.mainShare((Activity) context,
                        items.get(i).getTitle()+ "\n" + context.getString(R.string.SHARE_URL));
            }
        });
        return convertview;
    }
    @Override
    public void notifyDataSetChanged(){
        // The list is processed before super.notifyDataSetChanged, so the redraw and getCount see
        // the processed list.
        RemoveDuplicateHelper.removeDuplicateWithOrder(items);
        refresh = false;
        super.notifyDataSetChanged();
    }
    private static class ViewHolder {
        SimpleDraweeView imageView;
        TextView textView;
        ImageView share;
    }
}
