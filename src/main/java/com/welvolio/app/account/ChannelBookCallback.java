package com.welvolio.app.account;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

/**
 * Book / unbook reply: only a refusal is shown, the channel stays where it was moved.
 */
class ChannelBookCallback extends RequestCallBack<String> {
	final CategoryDialogFragment fragment;
	// The dialog may be closed before the reply comes, so the toast uses the application.
	private final Context context;

	ChannelBookCallback(CategoryDialogFragment fragment) {
		this.fragment = fragment;
		context = fragment.getActivity().getApplicationContext();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			BaseResponse response = BaseResponse.parse(responseInfo.result);
			if (!response.isSuccess()) {
				ToastUtil.show(context, response.getMessage());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		ToastUtil.show(context, msg);
	}
}
