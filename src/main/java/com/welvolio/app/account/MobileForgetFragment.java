/*
 * Drives the second step of password recovery, where the user enters the verification code and a
 * new password. The phone number arrives in the fragment arguments, and a code is requested as
 * soon as the view is built. Submitting sends the number, code and password to the server and
 * disables the submit button. ForgetResetCallback then re-enables the button on failure or opens
 * the main screen on success.
 */
package com.welvolio.app.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.R;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.util.ButtonCountdown;
import com.welvolio.app.util.ToastUtil;

/**
 * 填写新密码和验证码的界面
 */
public class MobileForgetFragment extends Fragment {

  @ViewInject(R.id.title)
  private TextView title;

  @ViewInject(R.id.code_input)
  private EditText codeInput;

  @ViewInject(R.id.password_input)
  private EditText passwordInput;

  @ViewInject(R.id.clear_code)
  private ImageView clearCodeButton;

  @ViewInject(R.id.clear_password)
  private ImageView clearPasswordButton;

  @ViewInject(R.id.resend_btn)
  private Button resendButton;

  /**
   * Package-visible so ForgetResetCallback can enable it again after a failed reset.
   */
  @ViewInject(R.id.next_btn)
  Button nextButton;

  /**
   * The number and password are read by ForgetResetCallback when it stores the login.
   */
  String mobile;
  private String code;
  String password;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view =
        LayoutInflater.from(getActivity()).inflate(R.layout.mobile_forget_password_fragment, null);
    ViewUtils.inject(MobileForgetFragment.this, view);
    initViews();
    return view;
  }

  private void initViews() {
    // The fragment must be created with arguments holding a mobile entry, as MobileInputFragment
    // supplies; without any arguments this line fails.
    mobile = getArguments().getString("mobile");
    title.setText(R.string.find_password);
    bindClearIcon(codeInput, clearCodeButton);
    bindClearIcon(passwordInput, clearPasswordButton);
    // Simulating a click runs onResendClick, so a code is sent and the countdown starts each time
    // the view is created. This works only because ViewUtils.inject has already bound the click
    // handler.
    resendButton.performClick();
  }

  @OnClick(R.id.clear_code)
  public void onClearCodeClick(View view) {
    codeInput.setText("");
    clearCodeButton.setVisibility(View.GONE);
  }

  @OnClick(R.id.clear_password)
  public void onClearPasswordClick(View view) {
    passwordInput.setText("");
    clearPasswordButton.setVisibility(View.GONE);
  }

  /**
   * 重新发送验证码
   */
  @OnClick(R.id.resend_btn)
  public void onResendClick(View view) {
    if (AppContext.isMobileNumber(mobile)) {
      // The countdown starts before the request is sent, so it runs whether or not the code
      // request succeeds.
      new ButtonCountdown(resendButton, getString(R.string.resend_info),
          60, 1).start();
      requestCode();
    } else {
      ToastUtil.show(getActivity().getApplicationContext(), "手机号码格式不正确！");
    }
  }

  /**
   * 提交验证码和新密码
   */
  @OnClick(R.id.next_btn)
  public void onNextClick(View view) {
    code = codeInput.getEditableText().toString();
    password = passwordInput.getEditableText().toString();
    if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)) {
      // The bounds are inclusive: a password of six to twenty characters passes, so abc12 with
      // five characters is rejected and a twenty-character password is accepted.
      if (password.length() >= 6 && password.length() <= 20) {
        submitReset();
        // Kept disabled while the reset request is pending, so repeated taps cannot send it again.
        nextButton.setEnabled(false);
      } else {
        ToastUtil.show(getActivity().getApplicationContext(), "密码的长度必须为6-20位之间！");
      }
    } else {
      ToastUtil.show(getActivity().getApplicationContext(), "验证码和密码不能为空！");
    }
  }

  private void requestCode() {
    ApiClient.getInstance().forgetPassword(mobile, new ForgetCodeCallback(MobileForgetFragment.this));
  }

  private void submitReset() {
    ApiClient.getInstance().resetNewPassword(mobile, code, password,
        new ForgetResetCallback(MobileForgetFragment.this));
  }

  private void bindClearIcon(EditText editText, ImageView clearIcon) {
    editText.addTextChangedListener(new ForgetClearWatcher(MobileForgetFragment.this, clearIcon));
  }

  @Override
  public void onResume() {
    super.onResume();
    com.umeng.analytics.MobclickAgent.onPageStart("MobileForgetFragment");
  }

  @Override
  public void onPause() {
    super.onPause();
    com.umeng.analytics.MobclickAgent.onPageEnd("MobileForgetFragment");
  }
}
