/*
 * Lets the user enter a mobile number, request a verification code for it, and submit the number
 * together with the code. A code request needs a number that passes AppContext.isMobileNumber and
 * starts a countdown on the resend button; submission needs the agreement box checked and a
 * non-empty code. Both requests go through ApiClient with callbacks that receive this activity.
 * Each input has its own clear icon driven by a text watcher.
 */
package com.welvolio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.base.BaseActivity;
import com.welvolio.app.util.ButtonCountdown;
import com.welvolio.app.util.ToastUtil;
import com.welvolio.app.network.ApiClient;

/**
 * 绑定手机
 *
 */
public class BindMobileActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private TextView titleView;
	
	@ViewInject(R.id.mobile_input)
	private EditText mobileInput;
	
	@ViewInject(R.id.code_input)
	private EditText codeInput;
	
	@ViewInject(R.id.clear_mobile)
	private ImageView clearMobileButton;
	
	@ViewInject(R.id.clear_code)
	private ImageView clearCodeButton;
	
	@ViewInject(R.id.resend_btn)
	private Button resendButton;
	
	@ViewInject(R.id.next_btn)
	private Button nextButton;
	
	@ViewInject(R.id.user_agreement_cb)
	private CheckBox agreementCheckBox;
	
	@ViewInject(R.id.user_agreement_link)
	private TextView agreementLink;
	
	Fragment fragment = null;

	/**
	 * mobile is set only when the resend button is pressed and code only when next is pressed; the
	 * requests send these stored values.
	 */
	String mobile;
	String code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mobile_register_fragment);
		initTitleBar(true);	
		
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		titleView.setText(R.string.mobile_register_title);
		
		// Each input gets its own watcher and icon, so the two icons show and hide independently.
		bindClearButton(mobileInput, clearMobileButton);
		bindClearButton(codeInput, clearCodeButton);
	}
	
	@OnClick(R.id.clear_mobile)
	public void clearMobileClick(View view) {
		mobileInput.setText("");
		clearMobileButton.setVisibility(View.GONE);
	}
	
	@OnClick(R.id.clear_code)
	public void clearCodeClick(View view) {
		codeInput.setText("");
		clearCodeButton.setVisibility(View.GONE);
	}
	
	@OnClick(R.id.resend_btn)
	public void VerifyClick(View view) {
		mobile = mobileInput.getEditableText().toString();
		// The countdown and the request start only when AppContext.isMobileNumber(mobile) returns true.
		// Otherwise only a toast is shown and nothing is sent.
		if(AppContext.isMobileNumber(mobile)){
			// The countdown starts before the request is sent, so it runs however the request
			// ends.
			ButtonCountdown countDown = new ButtonCountdown(resendButton, getString(R.string.resend_info),60,1);
			countDown.start();
			requestVerifyCode();
		} else {
			ToastUtil.show(this, "手机号码格式不正确！");
		}
	}
	
	@OnClick(R.id.user_agreement_link)
	public void ClauseClick(View view) {
		Intent intent = new Intent(BindMobileActivity.this,ClauseActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	@OnClick(R.id.next_btn)
	public void nextClick(View view) {
		code = codeInput.getEditableText().toString();
		// Checks run in a fixed order, agreement first and code second; only when both pass is
		// anything sent. For example, an unchecked box with an empty code shows only the agreement
		// toast.
		if (!agreementCheckBox.isChecked()){
			ToastUtil.show(this, "请先阅读用户协议！");
		} else {
			if (TextUtils.isEmpty(code)) {
				ToastUtil.show(this, "验证码不能为空！");
			}else{
				submitRegistration();
			}

		}
	} 
	
	// 请求验证码
	private void requestVerifyCode() {
		
		ApiClient.getInstance().getVerifyCode(mobile, new BindMobileRequestCallback(this));
	}

	// 提交手机号及验证码注册
	private void submitRegistration() {
		
		// Sends the number read at the last press of the resend button, which may differ from the
		// current input; it is null if that button was never pressed.
		ApiClient.getInstance().checkVerifyCode(mobile, code, new BindMobileCallback(this));
	}
	
	/**
	 * 绑定edit输入框的清除图标功能
	 * 
	 * @param editText
	 * @param clearButton
	 */
	private void bindClearButton(final EditText editText,
			final ImageView clearButton) {
		editText.addTextChangedListener(new ClearIconWatcher(this,clearButton));
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
}
