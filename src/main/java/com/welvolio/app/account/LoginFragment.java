package com.welvolio.app.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.f_2;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.R;
import com.welvolio.app.api.AppClient;
import com.welvolio.app.util.PrefsUtil;
import com.welvolio.app.util.StringUtil;
import com.welvolio.app.util.ToastUtil;

/**
 * 手机号码登录界面
 */
public class LoginFragment extends Fragment {



    @ViewInject(R.id.back)
    private TextView backButton;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.register)
    private TextView registerLink;

    @ViewInject(R.id.forget)
    private TextView forgetLink;

    @ViewInject(R.id.mobile_input)
    private EditText mobileInput;

    @ViewInject(R.id.password_input)
    private EditText passwordInput;

    @ViewInject(R.id.clear_mobile)
    private ImageView clearMobileButton;

    @ViewInject(R.id.clear_password)
    private ImageView clearPasswordButton;

    @ViewInject(R.id.login_btn)
    private Button loginButton;

    String mobile;
    String password;

    FragmentTransaction transaction = null;
    Fragment nextFragment = null;
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(q()).inflate(R.layout.mobile_login_fragment, null);
        f_2.a(LoginFragment.this, view);
        initViews();
        return view;
    }

    private void initViews() {
        title.setText(R.string.login_tuijian);
        transaction = s().a();

        // 读取保存的手机号
        String mobileStr = (String) PrefsUtil.get(q(), "mobile", "");
        if (!StringUtil.isEmpty(mobileStr)) {
            mobileInput.setText(mobileStr);
            clearMobileButton.setVisibility(View.VISIBLE);
        }
        bindClearIcon(mobileInput, clearMobileButton);
        bindClearIcon(passwordInput, clearPasswordButton);
    }

    @OnClick(R.id.clear_mobile)
    public void onClearMobileClick(View view) {
        mobileInput.setText("");
        clearMobileButton.setVisibility(View.GONE);
    }

    @OnClick(R.id.clear_password)
    public void onClearPasswordClick(View view) {
        passwordInput.setText("");
        clearPasswordButton.setVisibility(View.GONE);
    }



    @OnClick(R.id.register)
    public void onRegisterClick(View view) {
        nextFragment = new RegisterFragment ();
        transaction.a(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.b(R.id.fragment_container, nextFragment)
                .a((String) null).h();
    }

    @OnClick(R.id.forget)
    public void onForgetClick(View view) {
        nextFragment = new MobileInputFragment();
        transaction.a(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.b(R.id.fragment_container, nextFragment)
                .a((String) null).h();
    }

    @OnClick(R.id.login_btn)
    public void onLoginClick(View view) {

        mobile = mobileInput.getEditableText().toString();
        password = passwordInput.getEditableText().toString();
        if (mobile.length() != 11) {
            ToastUtil.show(q(), "手机号码应该是11位数！");
        } else {
            PrefsUtil.put(q(), "mobile", mobile);
            if (StringUtil.isEmpty(password)) {
                ToastUtil.show(q(), "密码不能为空！");
            } else {
                requestLogin();
            }
        }
    }

    private void requestLogin() {
        AppClient.getInstance().loginByPhone(mobile, password, new LoginCallback(LoginFragment.this));
    }

    final void onLoginSuccess() {
        AppClient.getInstance().getMyChannel(new TouristLoginCallback(LoginFragment.this));
    }

    private void bindClearIcon(EditText editText, ImageView bt) {
        editText.addTextChangedListener(new LoginClearWatcher(LoginFragment.this, bt));
    }

    @Override
    public void I() {
        super.I();
        com.umeng.a.f.a("MobileLoginFragment");
    }

    @Override
    public void J() {
        super.J();
        com.umeng.a.f.b("MobileLoginFragment");
    }

}
