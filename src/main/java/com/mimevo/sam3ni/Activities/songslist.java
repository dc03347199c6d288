/*
 * Shows a screen whose layout holds a single list view, which is filled by a songs_adapter built
 * with this activity as its context.
 */
package com.mimevo.sam3ni.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.mimevo.sam3ni.Adapter.songs_adapter;
import com.mimevo.sam3ni.R;

public class songslist extends Activity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_list_songs);
        ListView listView=(ListView)findViewById(R.id.listView);
        listView.setAdapter(new songs_adapter(this));
    }
}
