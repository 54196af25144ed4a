/*
 * Handles the unbind reply for the row and type held by UnbindDialogListener. When the reply
 * parses, the server's message is shown as a toast. On code 1, the row's hint first returns to the
 * click-to-bind text and the matching kept account is emptied.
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

class UnbindCallback extends RequestCallBack<String> {
	final UnbindDialogListener listener;

	UnbindCallback(UnbindDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AccountFragment fragment = listener.fragment;
		try {
			BaseResponse response = BaseResponse.parse(responseInfo.result);
			if (response.isSuccess()) {
				// The hint is searched inside listener.container, the view given to the dialog
				// listener, so no row id lookup is needed.
				TextView hint = (TextView) listener.container.findViewById(R.id.ss_hint);
				hint.setText(fragment.appContext.getString(R.string.account_account_click_bind));
				if ("mobile".equals(listener.type)) {
					fragment.mobileAccount = "";
				} else if ("weixin".equals(listener.type)) {
					fragment.weixinAccount = "";
				} else if ("qq".equals(listener.type)) {
					fragment.qqAccount = "";
				} else {
					fragment.sinaAccount = "";
				}
			}
			// Runs for success and failure codes alike, so the user sees the server's wording
			// either way.
			ToastUtil.show(fragment.appContext, response.getMessage());
		} catch (IOException e) {
			// A body that is not JSON only prints a stack trace. There is no toast and the row is
			// unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		ToastUtil.show(listener.fragment.appContext, msg);
	}
}
