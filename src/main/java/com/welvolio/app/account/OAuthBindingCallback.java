/*
 * Handles the reply to binding a mobile number. The number shown comes from the constructor, not
 * from the reply, so the row shows the number the request was sent with once the envelope reports
 * code 1.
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

/**
 * Reply of bindingMobile: on success the mobile row shows the bound number, which is kept as
 * mobileAccount; otherwise the server's message is shown.
 */
class OAuthBindingCallback extends RequestCallBack<String> {
	final AccountFragment fragment;
	/**
	 * BaseResponse.parse reads only code and message, so this field is the only source of the
	 * bound number.
	 */
	final String account;

	OAuthBindingCallback(AccountFragment fragment, String account) {
		this.fragment = fragment;
		this.account = account;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			BaseResponse response = BaseResponse.parse(responseInfo.result);
			if (response.isSuccess()) {
				TextView hint = (TextView) fragment.bindLayout.findViewById(R.id.bind_mobile_layout)
						.findViewById(R.id.ss_hint);
				hint.setText(account);
				fragment.mobileAccount = account;
			} else {
				ToastUtil.show(fragment.appContext, response.getMessage());
			}
		} catch (IOException e) {
			// A body that is not JSON only prints a stack trace. No toast appears and the mobile
			// row is left unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		ToastUtil.show(fragment.appContext, msg);
	}
}
