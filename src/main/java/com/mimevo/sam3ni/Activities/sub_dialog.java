/*
 * A subscription dialog that shows what a message costs, in Arabic or English depending on the "L"
 * shared-preference value. On OK it opens an SMS composer addressed to a short code, with the
 * given code already filled in as the body. The user still has to send the message from the
 * composer. The dialog closes after either button.
 */
package com.mimevo.sam3ni.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.R;

public class sub_dialog extends Dialog implements
        View.OnClickListener {
    String code="";
    String shortcode="";
    String cost="";
    public Activity c;
    public Dialog d;
    public Button yes, no;
     TextView message;
    /**
     * code becomes the SMS body, shortcode becomes the recipient, and cost is only shown in the
     * text. All three are stored before onCreate and onClick read them.
     */
    public sub_dialog(Activity a,String code,String shortcode,String cost) {
        super(a);
        this.c = a;
        this.code=code;
        this.shortcode=shortcode;
        this.cost=cost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.sub_dialog);
        Button ok = (Button) findViewById(R.id.OK);
        Button cancel = (Button) findViewById(R.id.Cancel);

        // equals is called on the returned preference value, so a null value would throw here.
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
        if(Controller.getInstance().getSharedPreferncesValue(c,"L").equals("AR"))
        {
            message.setText(" تكلفه هذه الرساله هي"+cost+" ر.س");
        }
        else
        {
            // cost is concatenated exactly as given, so a cost of "5" reads "The subscription of
            // this message will cost you 5 SR".
            message.setText("The subscription of this message will cost you "+cost+" SR");

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.OK:
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                // The sms: scheme plus the short code, for example sms:1234 when shortcode is
                // "1234", prefills the recipient. The sms_body extra prefills the text.
                sendIntent.setData(Uri.parse("sms:"+shortcode));
                sendIntent.putExtra("sms_body", code);
                c.startActivity(sendIntent);
                break;

            case R.id.Cancel:
                dismiss();
                break;
            default:
                break;
        }
        // This runs after every click, so the dialog also closes once the composer has been
        // launched.
        dismiss();
    }
}
