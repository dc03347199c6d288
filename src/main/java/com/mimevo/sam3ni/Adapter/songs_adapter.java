/*
 * Reports a fixed ten rows of the song_row layout, independent of any data list. A newly inflated
 * row gets the text "test", while a recycled view is returned as it is. Each returned row gets a
 * click listener whose body is empty.
 */
package com.mimevo.sam3ni.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevo.sam3ni.R;

public class songs_adapter extends BaseAdapter {

    Context context;

    public songs_adapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is constant, so position i never indexes any data.
        return 10;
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
        View grid;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a freshly inflated row has its text set; a recycled row keeps whatever it showed
        // before.
        if (convertview == null) {
            grid = inflater.inflate(R.layout.song_row, null);
            TextView songtitle = (TextView) grid.findViewById(R.id.songtext);
            songtitle.setText("test");
            final ImageView iv = (ImageView) grid.findViewById(R.id.slogo);


        } else
            grid = convertview;
        // The empty listener replaces any click listener the view carried before.
        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return grid;
    }
}
