package com.welvolio.app.util;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMAuthListener;
import com.welvolio.app.network.ApiClient;

/**
 * Sign-in through QQ, Sina or Weixin: asks the social service to authorise the platform, then
 * logs in on the server with that account (ThirdLoginCallback handles the reply). A cancelled or
 * failed authorisation sends nothing.
 */
public class ShareHelper2 implements UMAuthListener {

	private final Activity activity;

	public ShareHelper2(Activity activity) {
		this.activity = activity;
	}

	public void login(SHARE_MEDIA platform) {
		new ShareHelper(activity).getSocialService().a(activity, platform, this);
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
		// Nothing to show until the authorisation ends.
	}

	/**
	 * The six fields are kept as "login_info" in the order MainActivity.syncLoginInfo replays
	 * them: social id, access token, user name, avatar, gender, platform.
	 */
	@Override
	public void onComplete(Bundle values, SHARE_MEDIA platform) {
		String socialId = values.getString("uid");
		String accessToken = values.getString("access_token");
		String socialUsername = values.getString("screen_name");
		String socialAvatar = values.getString("profile_image_url");
		String gender = values.getString("gender");
		String platformName = platformName(platform);
		String loginInfo = socialId + ";" + accessToken + ";" + socialUsername + ";" + socialAvatar
				+ ";" + gender + ";" + platformName;
		ApiClient.getInstance().loginByThirdPlatform(socialId, accessToken, socialUsername,
				socialAvatar, gender, platformName, new ThirdLoginCallback(activity, loginInfo));
	}

	@Override
	public void onError(Exception error, SHARE_MEDIA platform) {
		ToastUtil.show(activity, "授权失败");
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		ToastUtil.show(activity, "授权取消");
	}

	/**
	 * The server's names of the platforms, as in its binding list.
	 */
	public static String platformName(SHARE_MEDIA platform) {
		switch (platform) {
		case QQ:
			return "qq";
		case SINA:
			return "sinaweibo";
		default:
			return "weixin";
		}
	}
}
