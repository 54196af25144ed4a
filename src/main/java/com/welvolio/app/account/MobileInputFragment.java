/*
 * Drives the first step of password recovery, where the user enters a phone number. When the
 * number passes AppContext.isMobileNumber, it is handed under the mobile key to a new
 * MobileForgetFragment, which replaces this one on the back stack. Otherwise a toast reports the
 * bad format.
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
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.util.ToastUtil;

/**
 * 第一步：输入手机号码的界面
 */
public class MobileInputFragment extends Fragment {

    /**
     * Keeps the inflated layout, which is also the target of view injection.
     */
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

    /**
     * Hold the transaction and fragment of the latest step forward; each valid click creates new
     * ones.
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
        rootView = inflater.inflate(R.layout.mobile_input_fragment, null);
        ViewUtils.inject(MobileInputFragment.this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        title.setText(R.string.find_password);
        bindClearIcon(mobileInput, clearMobileButton);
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
        // The number is read fresh on each click, so edits made after a failed check are picked
        // up.
        mobile = mobileInput.getEditableText().toString();
        // Which numbers pass is decided by AppContext.isMobileNumber, and MobileForgetFragment
        // applies the same check again before sending a code.
        if (AppContext.isMobileNumber(mobile)) {
            Bundle bundle = new Bundle();
            bundle.putString("mobile", mobile);
            nextFragment = new MobileForgetFragment();
            transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right);
            // Adding the step to the back stack lets the back button return to number entry with
            // the reverse slide animations.
            transaction.replace(R.id.fragment_container, nextFragment)
                    .addToBackStack(null).commit();
            nextFragment.setArguments(bundle);
        } else {
            ToastUtil.show(getActivity(), "手机号码格式不正确！");
        }
    }

    private void bindClearIcon(EditText editText, ImageView clearIcon) {
        editText.addTextChangedListener(new MobileInputClearWatcher(MobileInputFragment.this, clearIcon));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics is reported between onResume and onPause under this fragment's
        // name.
        com.umeng.analytics.MobclickAgent.onPageStart("MobileInputFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("MobileInputFragment");
    }

}
