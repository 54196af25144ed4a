package com.welvolio.app.account;

import android.os.Bundle;
import android.view.View;

import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.ShareHelper2;
import com.welvolio.app.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMAuthListener;

/**
 * Hears the authorisation of an unbound platform row. An account the user grants is bound with
 * bindingThird, and on success the row shows its name; a cancelled authorisation sends nothing.
 */
class BindPlatformListener implements UMAuthListener {
	final AccountFragment fragment;
	final View container;

	BindPlatformListener(AccountFragment fragment, View container) {
		this.fragment = fragment;
		this.container = container;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onComplete(Bundle values, SHARE_MEDIA platform) {
		String name = values.getString("screen_name");
		String type = ShareHelper2.platformName(platform);
		ApiClient.getInstance().bindingThird(fragment.appContext.getDeviceCode(),
				values.getString("uid"), values.getString("access_token"), type,
				values.getString("profile_image_url"), name, values.getString("gender"),
				new BindThirdCallback(this, type, name));
	}

	@Override
	public void onError(Exception error, SHARE_MEDIA platform) {
		ToastUtil.show(fragment.appContext, "授权失败");
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
	}
}
