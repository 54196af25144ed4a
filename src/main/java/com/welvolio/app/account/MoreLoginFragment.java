/*
 * Login screen offering phone login or registration and third-party login. onCreateView inflates
 * login_fragment and lets xUtils inject the button fields and bind the @OnClick methods. Login and
 * register both open MobileActivity, with a "tag" extra of "login" or "register". The social
 * buttons pass the QQ, SINA or WEIXIN SHARE_MEDIA value to ShareHelper2.login. Resume and pause
 * report page start and end to the analytics agent.
 */
package com.welvolio.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.MobileActivity;
import com.welvolio.R;
import com.welvolio.app.util.ShareHelper2;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MoreLoginFragment extends Fragment {

    @ViewInject(R.id.btn_weixin) private Button weixinButton;
    @ViewInject(R.id.btn_qzone) private Button qzoneButton;
    @ViewInject(R.id.btn_weibo) private Button weiboButton;
    @ViewInject(R.id.btn_login) private Button loginButton;
    @ViewInject(R.id.btn_register) private Button registerButton;
    private ShareHelper2 shareHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes have no container to resolve
        // against.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.login_fragment, null);
        // Fills the @ViewInject fields and binds each @OnClick method to its button; without this
        // call no click handler here is invoked.
        ViewUtils.inject(this, view);
        // Created with the view, before any button can be tapped.
        shareHelper = new ShareHelper2(getActivity());
        return view;
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick(View v) {
        Intent i = new Intent(getActivity(), MobileActivity.class);
        i.putExtra("tag", "login");
        startActivity(i);
        // Applied right after startActivity so that the new screen enters from the right.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    @OnClick(R.id.btn_register)
    public void onRegisterClick(View v) {
        Intent i = new Intent(getActivity(), MobileActivity.class);
        i.putExtra("tag", "register");
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.btn_qzone)
    public void onQzoneClick(View v) {
        shareHelper.login(SHARE_MEDIA.QQ);
    }


    @OnClick(R.id.btn_weibo)
    public void onWeiboClick(View v) {
        shareHelper.login(SHARE_MEDIA.SINA);
    }

    @OnClick(R.id.btn_weixin)
    public void onWeixinClick(View v) {
        shareHelper.login(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("MoreLoginFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("MoreLoginFragment");
    }
}
