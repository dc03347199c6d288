/*
 * Builds a registration form labelled in Arabic or English from the "L" preference. On submit it
 * checks connectivity, then checks that an email, a phone number and an operator are all given,
 * and only then hands a JSON body and the phone to the reg task. The forget link opens the
 * forgetpass dialog instead.
 */
package com.mimevo.sam3ni.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.async.reg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration: email, phone and operator go to the reg task, which then logs in with the phone.
 */
public class Reg extends Activity {

	EditText email;
	EditText phone;
	RadioGroup operator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		email = (EditText) findViewById(R.id.email);
		phone = (EditText) findViewById(R.id.editText);
		operator = (RadioGroup) findViewById(R.id.operator);
		TextView register = (TextView) findViewById(R.id.button);
		TextView forget = (TextView) findViewById(R.id.forget);
		// final so the click listener below can use the same language choice for its toasts.
		final boolean ar = Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR");
		email.setHint(ar ? R.string.email_hint_ar : R.string.email_hint_en);
		phone.setHint(ar ? R.string.login_phone_hint_AR : R.string.login_phone_hint);
		register.setText(ar ? R.string.register_ar : R.string.register_en);
		forget.setText(ar ? R.string.forget_ar : R.string.forget_en);

		register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String mail = email.getText().toString().trim();
				// trim makes whitespace-only input count as empty for the check below.
				String cell = phone.getText().toString().trim();
				// With no button checked the id is -1, which matches no view, so checked is null
				// and the form is rejected.
				View checked = findViewById(operator.getCheckedRadioButtonId());
				// Connectivity is checked before the fields, so an offline user sees only the
				// connection message even with an incomplete form.
				if (!Controller.isConnected(Reg.this)) {
					Toast.makeText(Reg.this, ar ? R.string.IS_Connected_AR : R.string.IS_Connected, Toast.LENGTH_SHORT).show();
				} else if (mail.equals("") || cell.equals("") || checked == null) {
					Toast.makeText(Reg.this, ar ? R.string.login_fill_required_filds_AR : R.string.login_fill_required_filds, Toast.LENGTH_SHORT).show();
				} else {
					// operatorId is the checked button's tag: 16 STC, 17 Zain, 18 Mobily.
					JSONObject object = new JSONObject();
					try {
						object.put("name", mail);
						object.put("mail", mail);
						object.put("cell", cell);
						object.put("operatorId", checked.getTag());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The task gets the same trimmed cell value separately from the JSON body.
					new reg(Reg.this, object.toString(), cell).execute();
				}
			}
		});
		forget.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new forgetpass(Reg.this).show();
			}
		});
	}
}
