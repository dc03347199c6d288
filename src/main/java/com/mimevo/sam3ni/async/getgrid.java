/*
 * Loads the grid items in the background and shows them in a GridView through an ImageAdapter.
 * onPreExecute shows a modal progress dialog; the list from Controller.getgriditems is kept in the
 * result field, and onPostExecute either binds it or shows a no-connection toast.
 */
package com.mimevo.sam3ni.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.mimevo.sam3ni.Adapter.ImageAdapter;
import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.Model.griditems;

import java.util.ArrayList;

public class getgrid extends AsyncTask<String, Void, String> {
    ProgressDialog progress;
    GridView gridView;
    Context context;
    ArrayList<griditems> result;
    private SwipeRefreshLayout refresh;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progress = ProgressDialog.show(context, "", "Loading ...", true);

    }

    public getgrid(Context context, GridView gridView, SwipeRefreshLayout refresh) {
        this.context = context;
        this.gridView = gridView;
        this.refresh = refresh;
    }

    @Override
    protected String doInBackground(String... params) {
        // A null return is taken as no connection.
        result = Controller.getInstance().getgriditems(context);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (result != null) {
            // The adapter gets the list itself, so it shows exactly the items returned for this
            // load.
            gridView.setAdapter(new ImageAdapter(context, result));

        } else {
            Toast.makeText(context, "لا يوجد اتصال بالنترنت", Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so the swipe spinner stops even when there is no connection.
        refresh.setRefreshing(false);
        progress.dismiss();
    }
}
