/*
 * Drives the first registration screen, where the user enters a phone number, asks for a
 * verification code and submits it. The resend button validates the number, starts a countdown and
 * requests a code through SendCodeCallback. The next button needs the agreement box ticked and a
 * non-empty code. It then has RegisterCallback check the code and move on to AvatarEditFragment.
 * The number and code live in package fields that RegisterCallback reads.
 */
package com.welvolio.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.ClauseActivity;
import com.welvolio.R;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.util.ButtonCountdown;
import com.welvolio.app.util.ToastUtil;

/**
 * 手机号码注册之首页界面
 */
public class RegisterFragment extends Fragment {

  @ViewInject(R.id.title)
  private TextView title;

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

  @ViewInject(R.id.user_agreement_cb)
  private CheckBox agreementCheckBox;

  @ViewInject(R.id.user_agreement_link)
  private TextView agreementLink;

  @ViewInject(R.id.next_btn)
  private Button nextButton;

  /**
   * mobile is set only in onResendClick, so submitting uses the number captured at the last code
   * request rather than the field's current text.
   */
  String mobile;
  String code;

  /**
   * Written by RegisterCallback when the code is accepted.
   */
  FragmentTransaction transaction = null;
  Fragment nextFragment = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.mobile_register_fragment, null);
    ViewUtils.inject(RegisterFragment.this, view);
    initViews();
    return view;
  }

  private void initViews() {
    title.setText(R.string.mobile_register_title);
    bindClearIcon(mobileInput, clearMobileButton);
    bindClearIcon(codeInput, clearCodeButton);
  }

  @OnClick(R.id.clear_mobile)
  public void onClearMobileClick(View view) {
    mobileInput.setText("");
    clearMobileButton.setVisibility(View.GONE);
  }

  @OnClick(R.id.clear_code)
  public void onClearCodeClick(View view) {
    codeInput.setText("");
    clearCodeButton.setVisibility(View.GONE);
  }

  @OnClick(R.id.resend_btn)
  public void onResendClick(View view) {
    // The number is read on each resend, so a corrected number is used for the next code request.
    mobile = mobileInput.getEditableText().toString();
    if (AppContext.isMobileNumber(mobile)) {
      new ButtonCountdown(resendButton, getString(R.string.resend_info),
          60, 1).start();
      requestCode();
    } else {
      ToastUtil.show(getActivity(), "手机号码格式不正确！");
    }
  }

  @OnClick(R.id.user_agreement_link)
  public void onAgreementClick(View view) {
    Intent intent = new Intent(getActivity(),
            ClauseActivity.class);
    startActivity(intent);
    // Plays the slide-in animation for the agreement screen in place of the default activity
    // transition.
    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @OnClick(R.id.next_btn)
  public void onNextClick(View view) {
    code = codeInput.getEditableText().toString();
    // The agreement check comes first, so with the box unticked the user is told to read the
    // agreement even if the code is also empty.
    if (!agreementCheckBox.isChecked()) {
      ToastUtil.show(getActivity(), "请先阅读用户协议！");
    } else if (TextUtils.isEmpty(code)) {
      ToastUtil.show(getActivity(), "验证码不能为空！");
    } else {
        // The code's length is not checked here; any non-empty text is sent for the server to
        // verify.
        submitRegister();
      }
    }


  private void requestCode() {
    ApiClient.getInstance().getVerifyCode(mobile, new SendCodeCallback(
        RegisterFragment.this));
  }

  private void submitRegister() {
    ApiClient.getInstance().checkVerifyCode(
        mobile, code, new RegisterCallback(RegisterFragment.this));
  }

  private void bindClearIcon(EditText editText, ImageView clearIcon) {
    editText.addTextChangedListener(new ClearButtonWatcher(RegisterFragment.this, clearIcon));
  }

  @Override
  public void onResume() {
    super.onResume();
    com.umeng.analytics.MobclickAgent.onPageStart("MobileRegisterFragment");
  }

  @Override
  public void onPause() {
    super.onPause();
    com.umeng.analytics.MobclickAgent.onPageEnd("MobileRegisterFragment");
  }

}
