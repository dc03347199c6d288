/*
 * Shows a list of newdownload items in song_row_1 rows using a view holder. Each row shows
 * "rbt-performer" and an image loaded through Fresco. The share icon hands that same text plus
 * SHARE_URL to IntentHelper.mainShare. Tapping a row opens URLMediaPlayerActivity1 with the item's
 * link, names, the category given at construction and every code, price and shortcode set the item
 * holds. notifyDataSetChanged copies items into mainArray and passes items through
 * RemoveDuplicateHelper.removeDuplicateWithOrder before the base class redraws.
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

public class cat_items_adapter extends BaseAdapter {
    private static final String TAG = "adapter";
    /**
     * Passed through unchanged as the CATEGORY extra to the player.
     */
    private String cate;
    Context context;
    ArrayList<newdownload> items ;
    ArrayList<newdownload> mainArray = new ArrayList<>();
    boolean refresh = false;
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
    public cat_items_adapter(Context context , ArrayList<newdownload> items ,String cate) {
        super();
        this.context = context;
        this.items = items;
        this.cate = cate;
    }
    /**
     * The list is processed before super.notifyDataSetChanged, so the redraw uses items as
     * RemoveDuplicateHelper leaves it.
     */
    public void notifyDataSetChanged(){
        mainArray.addAll(items);
        RemoveDuplicateHelper.removeDuplicateWithOrder(items);

        refresh = false;
        super.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not called for it.
        return items != null ? items.size() : 0;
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
        // Views are looked up only when a row is inflated; recycled rows get their cached views
        // back from the tag. Inflating with the parent and false applies viewGroup's layout params
        // without attaching the row.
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
        // For example, rbt "Song" and performer "Artist" display as "Song-Artist".
        holder.textView.setText(items.get(i).getRbt()+"-"+items.get(i).getPerformer());

        if (Controller.getInstance().getSharedPreferncesValue((Activity) context, "L").equals("AR")) {
            FontHelper.setFont((Activity) context,holder.textView, "_Medium.otf");

        }

        // A new Fresco request and controller are built on each bind; setController replaces
        // whatever a recycled row was loading before.
        ImageRequest autherRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(items.get(i).getImageurl()))
                .setProgressiveRenderingEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .build();
        DraweeController authercontroller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(autherRequest)
                .build();
        holder.imageView.setController(authercontroller);
        // Listeners are set again on every bind so the captured i matches the row's current
        // position, including on recycled views.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentHelper.mainShare((Activity) context,
                        items.get(i).getRbt()+"-"+items.get(i).getPerformer() + "\n" + context.getString(R.string.SHARE_URL));

            }
        });

        convertview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(context, URLMediaPlayerActivity1.class);
                intent.putExtra("link", items.get(i).getUrl());
                intent.putExtra("title", items.get(i).getTitle());
                intent.putExtra("CATEGORY", cate);
                // getNid is preferred, and getId is sent as "ID" only when nid is null.
                String nid = items.get(i).getNid();
                if (nid == null) {
                    nid = items.get(i).getId();
                }
                intent.putExtra("ID", nid);
                intent.putExtra("code", items.get(i).getCode());
                intent.putExtra("shortcode", items.get(i).getShortcode());
                intent.putExtra("price", items.get(i).getPrice());
                intent.putExtra("songname", items.get(i).getRbt());
                intent.putExtra("performer", items.get(i).getPerformer());

                // Three more code, price and shortcode triples follow, each under its own key
                // suffix, so the player receives every set the item carries.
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

        return convertview;
    }
    private static class ViewHolder {
        SimpleDraweeView imageView;
        TextView textView;
        ImageView share;
    }
}
