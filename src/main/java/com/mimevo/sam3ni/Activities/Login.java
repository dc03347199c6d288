/*
 * Phone-number login screen whose texts, fonts and validation depend on the stored language
 * preference "L". The login button first checks connectivity and then validates the number. If the
 * number passes, it starts a loging task with the typed text and this activity's intent extras,
 * and the sign-up link opens Reg. Arabic mode only rejects an empty field, while any other value
 * needs exactly ten characters after trimming. onCreate also makes the status bar translucent on
 * KitKat and tints it with a transparent colour.
 */
package com.mimevo.sam3ni.Activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.async.loging;
import com.mimevo.sam3ni.helpers.FontHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class Login extends Activity {

	EditText p;
	TextView login;
	TextView signup;
	TextView login_message;
	/**
	 * Sets or clears only the translucent-status bit and leaves the other window flags as they
	 * were. It then reapplies the attributes so the change takes effect.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();

		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// FLAG_TRANSLUCENT_STATUS exists only from KitKat, which matches the method's TargetApi.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}

		// The tint manager paints a view behind the translucent status bar; with a transparent
		// colour, the layout shows through.
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.transparent);

			login_message =((TextView)findViewById(R.id.textView2));
			p = ((EditText)findViewById(R.id.editText));
			login = ((TextView)findViewById(R.id.button));
			login.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The language is read again on every click, so the validation path follows
					// the current preference, not the one seen in onCreate.
					if (Controller.getInstance().getSharedPreferncesValue(Login.this, "L").equals("AR"))
					{
						if(!Controller.isConnected(Login.this)){
							if (Controller.getInstance().getSharedPreferncesValue(Login.this, "L").equals("AR"))
							{
								Toast.makeText(Login.this, getResources().getString(R.string.IS_Connected_AR), Toast.LENGTH_SHORT).show();
							} 
							else
							{
								Toast.makeText(Login.this, getResources().getString(R.string.IS_Connected), Toast.LENGTH_SHORT).show();
							}
						}else{
							if(p.getText().toString().trim().equals("")){
								
										Toast.makeText(Login.this, getResources().getString(R.string.login_fill_required_filds_AR), Toast.LENGTH_SHORT).show();

							}
							else{
								// The task gets the untrimmed text and the extras this screen was
								// opened with, and those extras are null if none were supplied.
								loging async = new loging(Login.this,p.getText().toString() , getIntent().getExtras());
								async.execute();
							}
						}
					}
					else
					{
						if(!Controller.isConnected(Login.this)){
							if (Controller.getInstance().getSharedPreferncesValue(Login.this, "L").equals("AR"))
							{
								Toast.makeText(Login.this, getResources().getString(R.string.IS_Connected_AR), Toast.LENGTH_SHORT).show();
							} 
							else
								{
								Toast.makeText(Login.this, getResources().getString(R.string.IS_Connected), Toast.LENGTH_SHORT).show();
								}
							
						}else{
							// The trimmed text is checked in this order: over ten, empty, under
							// ten. For example, "05 1234 567" trims to 11 characters because inner
							// spaces stay, so it gets the max toast. "  0512345678 " trims to 10
							// and is accepted.
							if(p.getText().toString().trim().length()>10){
								Toast.makeText(Login.this, getResources().getString(R.string.login_phone_max), Toast.LENGTH_SHORT).show();
							}
							else if(p.getText().toString().trim().equals("")){
								Toast.makeText(Login.this, getResources().getString(R.string.login_fill_required_filds), Toast.LENGTH_SHORT).show();
							}else if(p.getText().toString().trim().length()<10 ){
								Toast.makeText(Login.this, getResources().getString(R.string.login_phone_min), Toast.LENGTH_SHORT).show();
						  }
							else{
								loging async = new loging(Login.this,p.getText().toString() , getIntent().getExtras());
								async.execute();
							}
						}
					}

					
				}
			});
			signup = ((TextView)findViewById(R.id.signup));
			signup.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(Login.this,Reg.class);
					startActivity(intent);
				}
			});
			//////////////////////////////////////////
			// Check language preference to set the screen texts
			//////////////////////////////////////////
			if (Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR"))
			{
				login_message.setText(getResources().getString(R.string.login_hint_ar));
				p.setHint(getResources().getString(R.string.login_phone_hint_AR));
				signup.setText(getResources().getString(R.string.register_ar));
				login.setText(getResources().getString(R.string.login_hint_ar));

				// Fonts are replaced only in Arabic mode; English keeps the fonts from the layout.
				FontHelper.setFont(this, login_message, "_Medium.otf");
				FontHelper.setFont(this, p, "_Medium.otf");
				FontHelper.setFont(this, signup,"_Medium.otf");
				FontHelper.setFont(this, login,"_Medium.otf");



			} 
			else
			{
				login_message.setText(getResources().getString(R.string.login_hint_en));
				p.setHint(getResources().getString(R.string.login_phone_hint));
				signup.setText(getResources().getString(R.string.register_en));
				login.setText(getResources().getString(R.string.login_hint_en));

			}
			//////////////////////////////////////////
			// END CHECK LANGUAGE 
			//////////////////////////////////////////
	}

}
