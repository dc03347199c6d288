/*
 * Fetches one page of items for a category in the background and posts them to a Handler. The from
 * field picks the source: "albums" calls getCategoryItemsfroalbums and any other value calls
 * getCategoryItems, both with cat_id and pageNo. The list goes into a Bundle under "newdownload"
 * inside a Message with what = 3000. The progress dialog is shown and dismissed only when
 * showLoading is true.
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
import com.mimevo.sam3ni.Model.newdownload;

import java.util.ArrayList;

public class getCategoryItems extends AsyncTask<String, Void, String> {
    ProgressDialog progress;
    ListView listView;
    Context context;
    String cat_id;
    String from;
    ArrayList<newdownload> result;
    private String title;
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

    public getCategoryItems(boolean showLoading, Context context, ListView listView, String pageNo, Handler success, String cat_id, String from, String title) {
        this.context = context;
        this.listView = listView;
        this.cat_id = cat_id;
        this.from = from;
        this.title = title;
        this.success = success;
        this.pageNo = pageNo;
        this.showLoading = showLoading;
    }

    @Override
    protected String doInBackground(String... params) {
        // from must not be null, and "albums" must match exactly, case included; "Albums" would
        // take the plain category path.
        if (from.equals("albums"))
            result = Controller.getInstance().getCategoryItemsfroalbums(context, cat_id, pageNo);
        else
            result = Controller.getInstance().getCategoryItems(context, cat_id, pageNo);

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (showLoading) {
            progress.dismiss();
        }

        Message message = new Message();
        // 3000 tells the receiving Handler that this is a category page, though the Bundle key is
        // the same "newdownload" that getSongs uses.
        message.what = 3000;
        Bundle bundle = new Bundle();
        bundle.putSerializable("newdownload", result);
        message.setData(bundle);
        success.sendMessage(message);
    }
}
