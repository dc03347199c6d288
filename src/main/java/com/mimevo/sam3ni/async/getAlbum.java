/*
 * Fetches one page of albums in the background and hands it to a Handler instead of touching
 * views. When showLoading is true a progress dialog covers the fetch. The list from
 * Controller.getAlbums goes into a Bundle under "albums" inside a Message with what = 2000, which
 * sets it apart from the 1000 and 3000 sent by getSongs and getCategoryItems.
 */
package com.mimevo.sam3ni.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.Model.albums;

import java.util.ArrayList;

public class getAlbum extends AsyncTask<String, Void, String> {
    ProgressDialog progress;
    ListView listView;
    Context context;
    ArrayList<albums> result;
    private Handler success;
    private String pageNo;
    private boolean showLoading;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (showLoading) {
            progress = ProgressDialog.show(context, "", "Loading ...", true);
        }

    }

    public getAlbum(boolean showLoading, Context context, ListView listView, String pageNo, Handler success) {
        this.context = context;
        this.listView = listView;
        this.success = success;
        this.pageNo = pageNo;
        this.showLoading = showLoading;
    }

    @Override
    protected String doInBackground(String... params) {
        result = Controller.getInstance().getAlbums(context, pageNo);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if (showLoading) {
            // Guarded by the same flag as in onPreExecute, because progress is only created when
            // loading is shown.
            progress.dismiss();
        }

        Message message = new Message();
        message.what = 2000;
        Bundle bundle = new Bundle();
        // result is put as returned, so a null from the Controller reaches the Handler unchanged.
        bundle.putSerializable("albums", result);
        message.setData(bundle);
        success.sendMessage(message);
    }
}
