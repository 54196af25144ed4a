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

import com.lidroid.xutils.f_2;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.ClauseActivity;
import com.welvolio.R;
import com.welvolio.app.api.AppClient;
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

  String mobile;
  String code;

  FragmentTransaction transaction = null;
  Fragment nextFragment = null;

  @Override
  public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = LayoutInflater.from(q()).inflate(R.layout.mobile_register_fragment, null);
    f_2.a(RegisterFragment.this, view);
    initViews();
    return view;
  }

  private void initViews() {
    title.setText(R.string.mobile_register_title);
    bindClearIcon(mobileInput, clearMobileButton);
    bindClearIcon(codeInput, clearCodeButton);
    transaction = s().a();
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
    mobile = mobileInput.getEditableText().toString();
    if (AppContext.isMobileNumber(mobile)) {
      new ButtonCountdown(resendButton, b(R.string.resend_info),
          60, 1).start();
      requestCode();
    } else {
      ToastUtil.show(q(), "手机号码格式不正确！");
    }
  }

  @OnClick(R.id.user_agreement_link)
  public void onAgreementClick(View view) {
    Intent intent = new Intent(q(),
            ClauseActivity.class);
    a(intent);
    q().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @OnClick(R.id.next_btn)
  public void onNextClick(View view) {
    code = codeInput.getEditableText().toString();
    if (!agreementCheckBox.isChecked()) {
      ToastUtil.show(q(), "请先阅读用户协议！");
    } else if (TextUtils.isEmpty(code)) {
      ToastUtil.show(q(), "验证码不能为空！");
    } else {
        submitRegister();
      }
    }


  private void requestCode() {
    AppClient.getInstance().getVerifyCode(mobile, new SendCodeCallback(
        RegisterFragment.this));
  }

  private void submitRegister() {
    AppClient.getInstance().checkVerifyCode(
        mobile, code, new RegisterCallback(RegisterFragment.this));
  }

  private void bindClearIcon(EditText editText, ImageView bt) {
    editText.addTextChangedListener(new ClearButtonWatcher(RegisterFragment.this, bt));
  }

  @Override
  public void I() {
    super.I();
    com.umeng.a.f.a("MobileRegisterFragment");
  }

  @Override
  public void J() {
    super.J();
    com.umeng.a.f.b("MobileRegisterFragment");
  }

}
