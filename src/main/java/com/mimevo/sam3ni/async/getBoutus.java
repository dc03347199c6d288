/*
 * Loads the about-us text in the background and shows it in a TextView. The Activity goes to
 * Controller.getAboutus, while the separate Context drives the progress dialog; onPostExecute sets
 * the text and then dismisses the dialog.
 */
package com.mimevo.sam3ni.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.mimevo.sam3ni.Controller;

public class getBoutus extends AsyncTask<String, Void, String> {
    ProgressDialog progress;

    String result;
    Context context;
    TextView text;
    Activity ac;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progress = ProgressDialog.show(context, "", "Loading ...", true);


    }

    public getBoutus(Activity ac, Context context, TextView text) {
        this.context = context;
        this.text = text;
        this.ac = ac;
    }

    @Override
    protected String doInBackground(String... params) {
        // Runs on a worker thread, so the TextView is only written later, in onPostExecute.
        result = Controller.getInstance().getAboutus(ac);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        text.setText(result);

        progress.dismiss();
    }
}
