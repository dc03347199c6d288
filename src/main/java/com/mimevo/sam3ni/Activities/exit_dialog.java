/*
 * A confirmation dialog asking whether to leave the app. The button labels and the message are
 * picked from the "L" shared-preference value: "AR" selects Arabic and any other value selects
 * English. Confirming brings up the home screen, which sends the app to the background without
 * finishing it. Either button then closes the dialog.
 */
package com.mimevo.sam3ni.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.R;

public class exit_dialog extends Dialog implements
        View.OnClickListener {

    public Activity c;
    public Dialog d;
    public Button yes, no;
     TextView message;
    /**
     * The activity is stored because onCreate uses it to read the preference and onClick uses it
     * to start the home intent.
     */
    public exit_dialog(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.sub_dialog);
        Button ok = (Button) findViewById(R.id.OK);
        Button cancel = (Button) findViewById(R.id.Cancel);
        // equals is called on the value returned by Controller, so a null value would throw here.
        if(Controller.getInstance().getSharedPreferncesValue(c,"L").equals("AR"))
        {
            ok.setText("موافق");
            cancel.setText("الغاء");
        }
        else
        {
            ok.setText("Ok");
            cancel.setText("Cancel");
        }
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
         message=(TextView)findViewById(R.id.message);
        // The preference is read a second time, this time to choose the message text.
        if(Controller.getInstance().getSharedPreferncesValue(c,"L").equals("AR"))
        {
            message.setText("هل أنت متأكد أنك تريد الخروج؟");
        }
        else
        {
            message.setText("Are you sure you want to exit?");

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.OK:

                // ACTION_MAIN with CATEGORY_HOME asks the system for the home screen, and the
                // app's activities stay on their stack behind it.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               c.startActivity(intent);

                break;

            case R.id.Cancel:
                dismiss();
                break;
            default:
                break;
        }
        // This runs after every click, so OK also closes the dialog. After Cancel it runs a second
        // time, following the call inside that case.
        dismiss();
    }
}
