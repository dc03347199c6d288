/*
 * An adapter over a fixed array of fifteen thumbnail URLs, showing one song row per entry with its
 * image loaded by Picasso. Tapping any row starts the songslist activity and passes no information
 * about which row was tapped.
 */
package com.mimevo.sam3ni.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mimevo.sam3ni.Activities.songslist;
import com.mimevo.sam3ni.R;

import it.sephiroth.android.library.picasso.Picasso;

public class ListAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * The array length sets the row count, so adding or removing URLs changes the number of rows.
     */
    public String[] mThumbIds = {
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300",
            "https://lh4.ggpht.com/2PnWIlqNE5ZHwTpNdRBhViSOVBzRIeR4ezAisGyjrqWPiyRcSkm9RCpRBYg7lLvrMA=w300"
    };

    public ListAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    // inflate a song row for each item and load its thumbnail
    public View getView(int position, View convertView, ViewGroup parent) {


        // The inflater is looked up on every call, including calls that reuse a recycled row.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        if (convertView == null) {

            // Inflating with a null parent means the root layout parameters from the row XML are
            // not applied.
            grid = inflater.inflate(R.layout.song, null);

            ImageView imageView = (ImageView)grid
                    .findViewById(R.id.image);



            // The image loads only when a row is first inflated. A recycled convertView keeps the
            // picture it already shows, and since every entry in mThumbIds is the same URL, the
            // result looks the same either way.
            Picasso.with(mContext).load(mThumbIds[position]).into(imageView);
        } else {
            grid = convertView;
        }

        // The listener is reset on every call but ignores position, so every row opens songslist
        // in the same way.
        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i=new Intent(mContext,songslist.class);
                mContext.startActivity(i);


            }
        });

        return grid;
    }


}
