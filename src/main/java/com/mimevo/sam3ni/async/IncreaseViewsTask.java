package com.mimevo.sam3ni.async;

import android.content.Context;
import android.os.AsyncTask;

import com.mimevo.sam3ni.Controller;

/**
 * Counts one more activation of the tone off the UI thread.
 */
public class IncreaseViewsTask extends AsyncTask<String, Void, String> {
    Context context;
    String id;

    public IncreaseViewsTask(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    @Override
    protected String doInBackground(String... params) {
        return Controller.getInstance().increaseViews(context, id);
    }
}
