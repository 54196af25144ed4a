package com.welvolio.app.account;

import android.app.Activity;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.PrefsUtil;
import com.welvolio.app.util.ToastUtil;

/**
 * Reply of logout: drops the session cookie and the kept login (so MainActivity replays none),
 * sends "logout_action" (the home screen logs in as a visitor again) and closes the account
 * screen.
 */
class LogoutCallback extends RequestCallBack<String> {
	final AccountFragment fragment;

	LogoutCallback(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		ApiClient.getInstance().clearSession();
		fragment.appContext.clearLoginInfo();
		PrefsUtil.put(fragment.appContext, "login_info", "");
		Activity activity = fragment.getActivity();
		activity.sendBroadcast(new Intent("logout_action"));
		activity.finish();
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		ToastUtil.show(fragment.appContext, msg);
	}
}
