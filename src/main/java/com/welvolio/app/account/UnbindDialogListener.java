package com.welvolio.app.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.R;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

/**
 * OK of the unbind dialog: unbinds type ("mobile", "weixin", "qq" or "sinaweibo") on the server.
 * On success the row reads account_account_click_bind again and the kept account is cleared.
 */
class UnbindDialogListener implements DialogInterface.OnClickListener {
	final AccountFragment fragment;
	final String type;
	final View container;

	UnbindDialogListener(AccountFragment fragment, String type, View container) {
		this.fragment = fragment;
		this.type = type;
		this.container = container;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ApiClient.getInstance().unbind(type, new UnbindCallback());
	}

	private class UnbindCallback extends RequestCallBack<String> {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			try {
				BaseResponse response = BaseResponse.parse(responseInfo.result);
				if (response.isSuccess()) {
					TextView hint = (TextView) container.findViewById(R.id.ss_hint);
					hint.setText(fragment.appContext.getString(R.string.account_account_click_bind));
					if ("mobile".equals(type)) {
						fragment.mobileAccount = "";
					} else if ("weixin".equals(type)) {
						fragment.weixinAccount = "";
					} else if ("qq".equals(type)) {
						fragment.qqAccount = "";
					} else {
						fragment.sinaAccount = "";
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
