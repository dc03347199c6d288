/*
 * Fetches one page of songs in the background and hands it to a Handler rather than filling the
 * list itself. The dialog appears only when showLoading is true. The list from Controller.getSongs
 * for pageNo is wrapped in a Bundle under "newdownload" and sent as a Message with what = 1000,
 * and the receiver picks it up there.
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

public class getSongs extends AsyncTask<String, Void, String> {
    ProgressDialog progress;
    ListView listView;
    Context context;
    ArrayList<newdownload> result;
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

    public getSongs(boolean showLoading, Context context, ListView listView, String pageNo, Handler success) {
        this.context = context;
        this.listView = listView;
        this.success = success;
        this.pageNo = pageNo;
        this.showLoading = showLoading;
    }

    @Override
    protected String doInBackground(String... params) {
        result = Controller.getInstance().getSongs(context, pageNo);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (showLoading) {
            progress.dismiss();

        }

        Message message = new Message();
        // 1000 marks a songs page; getAlbum uses 2000 and getCategoryItems 3000 with the same
        // Bundle and Message pattern.
        message.what = 1000;
        Bundle bundle = new Bundle();
        bundle.putSerializable("newdownload", result);
        message.setData(bundle);
        success.sendMessage(message);
    }
}
