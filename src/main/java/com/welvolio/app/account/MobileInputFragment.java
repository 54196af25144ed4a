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
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.util.ToastUtil;

/**
 * 第一步：输入手机号码的界面
 */
public class MobileInputFragment extends Fragment {

    private View rootView;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.mobile_input)
    private EditText mobileInput;

    @ViewInject(R.id.clear_mobile)
    private ImageView clearMobileButton;

    @ViewInject(R.id.next_btn)
    private Button nextButton;

    private String mobile;

    FragmentTransaction transaction = null;
    Fragment nextFragment = null;


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mobile_input_fragment, null);
        f_2.a(MobileInputFragment.this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        title.setText(R.string.find_password);
        bindClearIcon(mobileInput, clearMobileButton);
        transaction = s().a();
    }

    /**
     * 清空手机号码
     */
    @OnClick(R.id.clear_mobile)
    public void onClearMobileClick(View view) {
        mobileInput.setText("");
        clearMobileButton.setVisibility(View.GONE);
    }

    /**
     * 去到第二步
     */
    @OnClick(R.id.next_btn)
    public void onNextClick(View view) {
        mobile = mobileInput.getEditableText().toString();
        if (AppContext.isMobileNumber(mobile)) {
            Bundle bundle = new Bundle();
            bundle.putString("mobile", mobile);
            nextFragment = new MobileForgetFragment();
            transaction.a(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right);
            transaction.b(R.id.fragment_container, nextFragment)
                    .a((String) null).h();
            nextFragment.g(bundle);
        } else {
            ToastUtil.show(q(), "手机号码格式不正确！");
        }
    }

    private void bindClearIcon(EditText editText, ImageView bt) {
        editText.addTextChangedListener(new MobileInputClearWatcher(MobileInputFragment.this, bt));
    }

    @Override
    public void I() {
        super.I();
        com.umeng.a.f.a("MobileInputFragment");
    }

    @Override
    public void J() {
        super.J();
        com.umeng.a.f.b("MobileInputFragment");
    }

}
