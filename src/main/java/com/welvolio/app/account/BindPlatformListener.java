package com.welvolio.app.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.R;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMAuthListener;

import java.io.IOException;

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
		String type = platformName(platform);
		ApiClient.getInstance().bindingThird(fragment.appContext.getDeviceCode(),
				values.getString("uid"), values.getString("access_token"), type,
				values.getString("profile_image_url"), name, values.getString("gender"),
				new BindThirdCallback(type, name));
	}

	@Override
	public void onError(Exception error, SHARE_MEDIA platform) {
		ToastUtil.show(fragment.appContext, "授权失败");
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
	}

	/**
	 * The server's name of the platform, the same as the unbind types.
	 */
	private static String platformName(SHARE_MEDIA platform) {
		if (platform == SHARE_MEDIA.QQ) {
			return "qq";
		} else if (platform == SHARE_MEDIA.SINA) {
			return "sinaweibo";
		}
		return "weixin";
	}

	private class BindThirdCallback extends RequestCallBack<String> {
		final String type;
		final String name;

		BindThirdCallback(String type, String name) {
			this.type = type;
			this.name = name;
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			try {
				BaseResponse response = BaseResponse.parse(responseInfo.result);
				if (response.isSuccess()) {
					((TextView) container.findViewById(R.id.ss_hint)).setText(name);
					if ("qq".equals(type)) {
						fragment.qqAccount = name;
					} else if ("sinaweibo".equals(type)) {
						fragment.sinaAccount = name;
					} else {
						fragment.weixinAccount = name;
					}
				}
				ToastUtil.show(fragment.appContext, response.getMessage());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(HttpException e, String msg) {
			ToastUtil.show(fragment.appContext, msg);
		}
	}
}
