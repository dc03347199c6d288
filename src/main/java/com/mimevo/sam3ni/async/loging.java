/*
 * Logs in with a number in the background and then routes the user. The reply from
 * Controller.Login is logged and kept in the result field. A non-null reply sets IS_LOGGED_IN to
 * true and routes by the stored operator "op". A null reply sets it to false and shows a
 * not-registered toast, in Arabic when the stored language "L" is "AR" and in English otherwise.
 * reg starts this task with a null bundle once registration succeeds.
 */
package com.mimevo.sam3ni.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.mimevo.sam3ni.Activities.MainActivity1;
import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.helpers.ActivityHelper;
import com.mimevo.sam3ni.helpers.LoggerHelper;
import com.mimevo.sam3ni.helpers.SharedPreferencesHelper;
import com.mimevo.sam3ni.helpers.SharedPreferencesKeys;

public class loging extends AsyncTask<String, Void, String> {
    ProgressDialog progress;
    Context context;
    String number;
    String result;
    Bundle bundle;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progress = ProgressDialog.show(context, "", "Loading ...", true);


    }

    public loging(Context context, String number, Bundle bundle) {
        this.context = context;
        this.number = number;
        this.bundle = bundle;
    }

    @Override
    protected String doInBackground(String... params) {
        result = Controller.getInstance().Login(context, number);

        LoggerHelper.error("Content :" + result);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        progress.dismiss();
        if (result != null) {
            SharedPreferencesHelper.putSharedPreferencesBoolean(context, SharedPreferencesKeys.IS_LOGGED_IN, true);
            // context is cast to Activity here and below, so this task must be built with an
            // Activity context.
            String op = Controller.getInstance().getSharedPreferncesValue((Activity) context, "op");

            String zain = "";
            String Stc = "";
            String Mobily = "";
            // With no bundle all three codes stay empty strings, so every operator branch below
            // opens MainActivity1.
            if (bundle != null) {
                zain = bundle.getString("CodeZain");
                Stc = bundle.getString("CodeSTC");
                Mobily = bundle.getString("CodeMobily");
            }

            // op picks which code to check: "16" checks STC, "17" Zain and "18" Mobily. A
            // non-empty code only finishes the current Activity; an empty or missing code opens
            // MainActivity1. Any other op value leaves the screen as it is, with only the login
            // flag set.
            if (op.equals("16")) {
                if (Stc != null) {
                    if (!Stc.equals("")) {
                        ((Activity) context).finish();
                    } else {

                        ActivityHelper.goToActivity(context, MainActivity1.class, true);
                    }
                } else {
                    ActivityHelper.goToActivity(context, MainActivity1.class, true);
                }
            } else if (op.equals("17")) {
                if (zain != null) {
                    if (!zain.equals("")) {
                        ((Activity) context).finish();
                    } else {


                        ActivityHelper.goToActivity(context, MainActivity1.class, true);


                    }
                } else {
                    ActivityHelper.goToActivity(context, MainActivity1.class, true);
                }

            } else if (op.equals("18")) {
                if (Mobily != null) {
                    if (!Mobily.equals("")) {
                        ((Activity) context).finish();
                    } else {

                        ActivityHelper.goToActivity(context, MainActivity1.class, true);
                    }
                } else {
                    ActivityHelper.goToActivity(context, MainActivity1.class, true);
                }
            }
        } else {
            SharedPreferencesHelper.putSharedPreferencesBoolean(context, SharedPreferencesKeys.IS_LOGGED_IN, false);

            if (Controller.getInstance().getSharedPreferncesValue((Activity) context, "L").equals("AR")) {
                Toast.makeText(context, "مستخدم غير مسجل", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Not registered user.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
