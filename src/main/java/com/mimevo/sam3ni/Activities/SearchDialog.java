/*
 * Offers the same three search options as a dialog with no title bar and reports the choice to the
 * Handler given at construction. onCreate labels the buttons in Arabic or English based on the "L"
 * preference. Any button click dismisses the dialog and sends a message with what = 1000, whose
 * Bundle holds the chosen button's label under "title".
 */
package com.mimevo.sam3ni.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.helpers.FontHelper;

public class SearchDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private Handler handler;
    private Button b1,b2,b3;

    /**
     * The context is cast to Activity for the preference and font lookups in onCreate, so it must
     * be an Activity.
     */
    public SearchDialog(Context context, Handler handler){
        super(context);
        this.context = context;
        this.handler = handler;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView to remove the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_search);
        b1 = (Button) findViewById(R.id.b1);
        b2 = (Button) findViewById(R.id.b2);
        b3 = (Button) findViewById(R.id.b3);
        if(Controller.getInstance().getSharedPreferncesValue((Activity) context, "L").equals("AR")){
            FontHelper.setFont((Activity) context, b1, "_Light.otf");
            FontHelper.setFont((Activity) context, b2, "_Light.otf");
            FontHelper.setFont((Activity) context, b3, "_Light.otf");
            b1.setText(context.getString(R.string.b1_ar));
            b2.setText(context.getString(R.string.b2_ar));
            b3.setText(context.getString(R.string.b3_ar));

        }else{
            b1.setText(context.getString(R.string.b1_en));
            b2.setText(context.getString(R.string.b2_en));
            b3.setText(context.getString(R.string.b3_en));
        }
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first and the message sent afterwards; a view id other than the
        // three buttons would send an empty title.
        this.dismiss();
        String title = "";
        switch (v.getId()){
            case R.id.b1:
                title = b1.getText().toString();
                break;
            case R.id.b2:
                title = b2.getText().toString();
                break;
            case R.id.b3:
                title = b3.getText().toString();
                break;
        }
        // Receivers should check what == 1000 and read the label text, not an option number, from
        // "title".
        Message message = new Message();
        Bundle b = new Bundle();
        b.putString("title", title);
        message.what = 1000;
        message.setData(b);
        handler.sendMessage(message);
    }
}
