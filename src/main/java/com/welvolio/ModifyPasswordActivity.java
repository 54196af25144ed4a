/*
 * Resets the password for a mobile number passed in the intent. On start it wires clear buttons to
 * both inputs and simulates a tap on resend, which checks the number, starts a 60-step countdown
 * on the button and asks the server to send a code. The next button then checks the code and the
 * new password and submits them with the same number.
 */
package com.welvolio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.base.BaseActivity;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.ButtonCountdown;
import com.welvolio.app.util.ToastUtil;

public class ModifyPasswordActivity extends BaseActivity  {
 
	/**
	 * mobile is set from the intent on load, and password from the input on next; every server
	 * call here sends mobile.
	 */
	String mobile, password;
	private String verifyCode;
	@ViewInject(R.id.title) private TextView titleView;
	@ViewInject(R.id.code_input) private EditText codeInput;
	@ViewInject(R.id.password_input) private EditText passwordInput;
	@ViewInject(R.id.clear_code) private ImageView clearCodeButton;
	@ViewInject(R.id.clear_password) private ImageView clearPasswordButton;
	@ViewInject(R.id.resend_btn) private Button resendButton;
	@ViewInject(R.id.next_btn) Button nextButton;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile_forget_password_fragment);
		ViewUtils.inject(this); 
		loadIntentData();
	}   

	private void loadIntentData() {
		mobile = getIntent().getStringExtra("mobile");
		titleView.setText(R.string.modify_password);
		bindClearButton(codeInput, clearCodeButton);
		bindClearButton(passwordInput, clearPasswordButton);
		// performClick runs VerifyClick, so a code is requested as soon as the screen opens.
		resendButton.performClick();
	}

	@OnClick (R.id.clear_code)
	public void clearCodeClick(View v)
	{
		codeInput.setText("");
		clearCodeButton.setVisibility(View.GONE);
	}
	
	@OnClick (R.id.clear_password)
	public void clearPasswordClick(View v)
	{
		passwordInput.setText("");
		clearPasswordButton.setVisibility(View.GONE);
	}
	
	@OnClick (R.id.resend_btn)
	public void VerifyClick(View v)
	{
		if( AppContext.isMobileNumber(mobile) )
		{
			new ButtonCountdown( resendButton, getString(R.string.resend_info) , 60, 1 ).start();
			requestVerifyCode();
		} else {
			ToastUtil.show(getApplicationContext(), "手机号码格式不正确！");
		}
	}
		
	@OnClick( R.id.next_btn )
	public void nextClick(View v)
	{
		verifyCode = codeInput.getEditableText().toString();
		password = passwordInput.getEditableText().toString();
		
		// Both fields must be non-empty, and the password length must be 6 to 20 inclusive: 5
		// characters is rejected, and 20 is accepted.
		if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password)) {
			ToastUtil.show(getApplicationContext(), "验证码和密码不能为空！");
		} else {
			if (password.length() >= 6 && password.length() <= 20) {
				submitPasswordChange();
				// Disabling the button after submitting stops repeat taps from sending further
				// reset requests.
				nextButton.setEnabled(false);
			} else {
				ToastUtil.show(getApplicationContext(), "密码的长度必须为6-20位之间！");
			}
		}
	}
	
	private void requestVerifyCode() { 
		ApiClient.getInstance().forgetPassword( mobile, new PasswordChangeCallback(this) );
	}

	private void submitPasswordChange() {	 
		ApiClient.getInstance().resetNewPassword( mobile, verifyCode, password, new PasswordUpdateCallback(this) );
	}
 
	private void bindClearButton(final EditText editText,
			final ImageView button) {
		// Each input gets a watcher that is given its own clear button, pairing the icon with that
		// field.
		editText.addTextChangedListener(new ClearIconWatcher(this, button));
	}
}
