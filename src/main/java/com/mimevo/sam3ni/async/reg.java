/*
 * Registers a number and phone in the background and reacts to the reply. The reply from
 * Controller.REG is checked in order. One containing "406" shows an email-already-used toast in
 * the stored language, and one containing "fal" shows a generic failure toast. Anything else is
 * passed as the number to a new loging task with a null bundle, so the user is logged in straight
 * after registering.
 */
package com.mimevo.sam3ni.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mimevo.sam3ni.Controller;

public class reg extends AsyncTask<String, Void, String> {
    ProgressDialog progress;
    Context context;
    String number;
    String result;
    String phone;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progress = ProgressDialog.show(context, "", "Loading ...", true);


    }

    public reg(Context context, String number, String phone) {
        this.context = context;
        this.number = number;
        this.phone = phone;
    }

    @Override
    protected String doInBackground(String... params) {
        result = Controller.getInstance().REG(context, number, phone);
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        progress.dismiss();
        // Order matters: a reply containing both "406" and "fal" reports the used email, not the
        // generic failure.
        if (result.contains("406")) {
            if (Controller.getInstance().getSharedPreferncesValue((Activity) context, "L").equals("AR")) {
                Toast.makeText(context, "تم التسجيل باستخدام هذا البريد الاالكتروني من قبل", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "This email has been used before", Toast.LENGTH_SHORT).show();
            }
        } else if (result.contains("fal")) {
            Toast.makeText(context, "Unable to perform your request", Toast.LENGTH_SHORT).show();
        } else {
            // The reply text itself becomes the login number, and the null bundle makes loging
            // send the user to MainActivity1.
            loging loginTask = new loging(context, result, null);
            loginTask.execute();

        }
    }
}
