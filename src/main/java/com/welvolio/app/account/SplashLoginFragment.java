/*
 * Login entry screen offering four ways to sign in and a close button. The mobile button opens
 * MobileActivity with the extra "tag" set to "login". The three platform buttons pass
 * SHARE_MEDIA.WEIXIN, QQ or SINA to a ShareHelper2 that is created in onCreateView. Close opens
 * MainActivity and finishes the host activity.
 */
package com.welvolio.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.MainActivity;
import com.welvolio.MobileActivity;
import com.welvolio.R;
import com.welvolio.app.util.ShareHelper2;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SplashLoginFragment extends Fragment {
	
	@ViewInject(R.id.btn_mobile) private ImageView mobileButton;
	@ViewInject(R.id.btn_weixin) private ImageView weixinButton;
	@ViewInject(R.id.btn_qzone) private ImageView qzoneButton;
	@ViewInject(R.id.btn_weibo) private ImageView weiboButton;
	@ViewInject(R.id.close_introduction) private ImageView closeButton;
	
	/**
	 * Created in onCreateView after injection; the three platform handlers call it, so it must
	 * exist before any of them runs.
	 */
	private ShareHelper2 thirdPartyLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = LayoutInflater.from(getActivity())
            .inflate(R.layout.auth_introduction, null);

        ViewUtils.inject(this, view);
        thirdPartyLogin = new ShareHelper2(getActivity());
		return view;
    }
    
    @OnClick(R.id.btn_mobile)
    public void onMobileLoginClick(View target) {
    	Intent intent = new Intent(getActivity(), MobileActivity.class);
		intent.putExtra("tag", "login");
		startActivity(intent);
        // overridePendingTransition must come directly after startActivity for the slide animation
        // to apply.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    
    @OnClick(R.id.btn_weixin)
    public void onWeixinLoginClick(View target) {
		// Each platform button only names a SHARE_MEDIA value; the login flow itself runs inside
		// ShareHelper2.
		thirdPartyLogin.login(SHARE_MEDIA.WEIXIN);
    }
    
    @OnClick(R.id.btn_qzone)
    public void onQqLoginClick(View target) {
		thirdPartyLogin.login(SHARE_MEDIA.QQ);
    }
    
    @OnClick(R.id.btn_weibo)
    public void onSinaLoginClick(View target) {
		thirdPartyLogin.login(SHARE_MEDIA.SINA);
    }
    
    @OnClick(R.id.close_introduction)
    public void onCloseClick(View target) {
    	Intent intent = new Intent();
    	intent.setClass(getActivity(), MainActivity.class);
    	startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Finishing the host activity after starting MainActivity removes this screen from the
        // back stack, so Back does not return to it.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name here and in onPause() is "LoginIntroductionFragment", not the class name; keep both
        // equal.
        com.umeng.analytics.MobclickAgent.onPageStart("LoginIntroductionFragment");
    }
    
	@Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("LoginIntroductionFragment");
    }
}
