/*
 * A dialog that collects one text entry. On OK it wraps the entry as JSON and hands it, together
 * with the owning activity, to the forget async task. The layout supplies the OK and Cancel
 * buttons and the email field, and any click closes the dialog.
 */
package com.mimevo.sam3ni.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.async.forget;

import org.json.JSONException;
import org.json.JSONObject;

public class forgetpass extends Dialog implements
        View.OnClickListener {
    String code="";
    String shortcode="";
    String cost="";
    public Activity c;
    public Dialog d;
    public Button yes, no;
    TextView message;String json;
    EditText email;
    public forgetpass(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.forget);
        Button ok = (Button) findViewById(R.id.OK);
        Button cancel = (Button) findViewById(R.id.Cancel);


        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        email=(EditText)findViewById(R.id.email);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.OK:
                JSONObject object=new JSONObject();
                try {
                    object.put("name",email.getText().toString());
                } catch (JSONException e) {
                    // The error is only printed, and the task below still runs with whatever the
                    // object holds.
                    e.printStackTrace();
                }
                  // The task gets the activity and the JSON text. execute starts it, and the
                  // dialog is dismissed below without waiting for a result.
                  forget f=new forget(c,object.toString());
                f.execute();
                break;

            case R.id.Cancel:
                dismiss();
                break;
            default:
                break;
        }
        // This runs for every button, so OK closes the dialog as well as starting the task.
        dismiss();
    }
}
