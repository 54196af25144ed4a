/*
 * Drives the phone-number login screen. Clicking login validates the fields, remembers the number
 * and sends the login request. LoginCallback then calls onLoginSuccess, which requests the channel
 * list and leaves the rest to TouristLoginCallback, and that callback opens the main screen. The
 * register and forgot-password links swap in RegisterFragment or MobileInputFragment on the back
 * stack. The typed number and password are kept in package fields so the callbacks can read them.
 */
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.R;
import com.welvolio.app.network.ApiClient;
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

    /**
     * Filled by onLoginClick and read by LoginCallback when it stores the credentials.
     */
    String mobile;
    String password;

    /**
     * Hold the transaction and target of the last navigation; each link click replaces them.
     */
    FragmentTransaction transaction = null;
    Fragment nextFragment = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.mobile_login_fragment, null);
        // Injection has to run before initViews, since it fills the annotated view fields and
        // binds the OnClick handlers that initViews and later clicks rely on.
        ViewUtils.inject(LoginFragment.this, view);
        initViews();
        return view;
    }

    private void initViews() {
        title.setText(R.string.login_tuijian);

        // 读取保存的手机号
        String mobileStr = (String) PrefsUtil.get(getActivity(), "mobile", "");
        // The saved number is set before the text watchers are attached, so no watcher sees this
        // change and the clear button has to be shown by hand.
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
        transaction = getFragmentManager().beginTransaction();
        // The four animations cover entering and leaving, plus the reverse pair used when the back
        // button pops this transaction.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        // Adding to the back stack lets the back button return to the login screen.
        transaction.replace(R.id.fragment_container, nextFragment)
                .addToBackStack(null).commit();
    }

    @OnClick(R.id.forget)
    public void onForgetClick(View view) {
        nextFragment = new MobileInputFragment();
        transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.fragment_container, nextFragment)
                .addToBackStack(null).commit();
    }

    @OnClick(R.id.login_btn)
    public void onLoginClick(View view) {

        mobile = mobileInput.getEditableText().toString();
        password = passwordInput.getEditableText().toString();
        // Only the length is checked here: a seven-digit entry such as 1381234 is rejected, while
        // any eleven characters pass.
        if (mobile.length() != 11) {
            ToastUtil.show(getActivity(), "手机号码应该是11位数！");
        } else {
            // The number is remembered before the password check, so initViews restores it next
            // time even when the password was left empty.
            PrefsUtil.put(getActivity(), "mobile", mobile);
            if (StringUtil.isEmpty(password)) {
                ToastUtil.show(getActivity(), "密码不能为空！");
            } else {
                requestLogin();
            }
        }
    }

    private void requestLogin() {
        ApiClient.getInstance().loginByPhone(mobile, password, new LoginCallback(LoginFragment.this));
    }

    final void onLoginSuccess() {
        ApiClient.getInstance().getMyChannel(new TouristLoginCallback(LoginFragment.this));
    }

    private void bindClearIcon(EditText editText, ImageView clearIcon) {
        editText.addTextChangedListener(new LoginClearWatcher(LoginFragment.this, clearIcon));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is reported under the name MobileLoginFragment, with start and end paired
        // through onResume and onPause.
        com.umeng.analytics.MobclickAgent.onPageStart("MobileLoginFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("MobileLoginFragment");
    }

}
