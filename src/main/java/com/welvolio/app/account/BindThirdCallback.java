/*
 * Handles the server's reply to binding a third-party account. On success the platform row's hint
 * shows the account name, and the fragment field that matches the platform type is set. The
 * server's message is toasted for every parsed reply.
 */
package com.welvolio.app.account;

import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.R;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

class BindThirdCallback extends RequestCallBack<String> {
	final BindPlatformListener listener;
	private final String type;
	private final String name;

	BindThirdCallback(BindPlatformListener listener, String type, String name) {
		this.listener = listener;
		this.type = type;
		this.name = name;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AccountFragment fragment = listener.fragment;
		try {
			BaseResponse response = BaseResponse.parse(responseInfo.result);
			if (response.isSuccess()) {
				((TextView) listener.container.findViewById(R.id.ss_hint)).setText(name);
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
			// A reply that cannot be parsed is only logged; no toast is shown.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		ToastUtil.show(listener.fragment.appContext, msg);
	}
}
