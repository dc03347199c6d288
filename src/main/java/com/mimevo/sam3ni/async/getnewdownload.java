/*
 * Loads the new-downloads list in the background and binds it to a ListView with a
 * newdownload_adapter. It follows the same pattern as NewRingtonesTask but calls
 * Controller.getnewdownload: the progress dialog comes first, then the fetch into the result
 * field, then either the adapter or a no-connection toast.
 */
package com.mimevo.sam3ni.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.mimevo.sam3ni.Adapter.newdownload_adapter;
import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.Model.newdownload;

import java.util.ArrayList;

public class getnewdownload extends AsyncTask<String, Void, String> {
    ProgressDialog progress;
    ListView listView;
    Context context;
    ArrayList<newdownload> result;
    private SwipeRefreshLayout refresh;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progress = ProgressDialog.show(context, "", "Loading ...", true);

    }

    public getnewdownload(Context context, ListView listView, SwipeRefreshLayout refresh) {
        this.context = context;
        this.listView = listView;
        this.refresh = refresh;
    }

    @Override
    protected String doInBackground(String... params) {
        // A null return is taken as no connection.
        result = Controller.getInstance().getnewdownload(context);
        // The result field, not this return value, carries the list to onPostExecute.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (result != null) {
            listView.setAdapter(new newdownload_adapter(context, result));
        } else {
            Toast.makeText(context, "لا يوجد اتصال بالنترنت", Toast.LENGTH_SHORT).show();
        }
        // Both the refresh spinner and the dialog are cleared whether or not the fetch succeeded.
        refresh.setRefreshing(false);
        progress.dismiss();
    }
}
