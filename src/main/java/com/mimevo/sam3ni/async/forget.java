/*
 * Sends a forgotten-password request for the given number in the background and reports the
 * outcome with a toast. The reply from Controller.Forgetpass is kept in the result field, and
 * onPostExecute dismisses the progress dialog before judging it.
 */
package com.mimevo.sam3ni.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mimevo.sam3ni.Controller;

public class forget extends AsyncTask<String, Void, String> {
    ProgressDialog progress;
    Context context;
    String number;
    String result;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progress = ProgressDialog.show(context, "", "Loading ...", true);


    }

    public forget(Context context, String number) {
        this.context = context;
        this.number = number;
    }

    @Override
    protected String doInBackground(String... params) {
        result = Controller.getInstance().Forgetpass(context, number);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        progress.dismiss();
        // A substring test, so a reply such as "false" anywhere in the text counts as failure and
        // anything else counts as success.
        if (result.contains("fal")) {
            Toast.makeText(context, "Faild", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Seccsssss", Toast.LENGTH_SHORT).show();

        }
    }
}
