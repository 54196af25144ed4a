package com.welvolio.app.util;

import android.app.Activity;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.MainActivity;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.bean.LoginResponse;

/**
 * The reply of a third-party login (ShareHelper2): on success keeps the user and the six-field
 * login_info, sends the login broadcast and opens MainActivity in place of the login screen.
 */
class ThirdLoginCallback extends RequestCallBack<String> {

	private final Activity activity;
	private final String loginInfo;

	ThirdLoginCallback(Activity activity, String loginInfo) {
		this.activity = activity;
		this.loginInfo = loginInfo;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoginResponse response = LoginResponse.parse(responseInfo.result);
		AppContext appContext = (AppContext) activity.getApplication();
		if (response.isSuccess()) {
			appContext.saveLoginInfo(response);
			PrefsUtil.put(appContext, "login_info", loginInfo);
			activity.sendBroadcast(new Intent("login_action"));
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
		} else {
			appContext.clearLoginInfo();
			ToastUtil.show(appContext, response.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity.getApplicationContext(), msg);
	}
}
