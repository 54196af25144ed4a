package com.welvolio.app.account;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.bean.LoginResponse;
import com.welvolio.app.util.StringUtil;
import com.welvolio.app.util.ToastUtil;

/**
 * Reply of alterUserInfo, sent for a new avatar (updateUserInfo), name (NameEditListener) or
 * description (DescEditListener). On success the returned user is kept as the login info and its
 * name and description are shown; the server's message is shown either way.
 */
class BindAccountCallback extends RequestCallBack<String> {
	final AccountFragment fragment;

	BindAccountCallback(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoginResponse response = LoginResponse.parse(responseInfo.result);
		if (response.isSuccess()) {
			fragment.appContext.saveLoginInfo(response);
			fragment.userInfo = response;
			fragment.nameText.setText(response.getUsername());
			if (!StringUtil.isEmpty(response.getDescription())) {
				fragment.descText.setText(response.getDescription());
			}
		}
		ToastUtil.show(fragment.appContext, response.getMessage());
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		ToastUtil.show(fragment.appContext, msg);
	}
}
