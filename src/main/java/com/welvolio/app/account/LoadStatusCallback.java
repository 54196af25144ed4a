/*
 * Turns the binding-list reply into the account screen's four bind rows. The accounts are stored
 * on the fragment first, where SendCodeConfirmListener later reads mobileAccount and
 * UnbindCallback clears them. Each row's hint is then redrawn from the stored value.
 */
package com.welvolio.app.account;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.R;
import com.welvolio.app.util.StringUtil;
import com.welvolio.app.util.ToastUtil;

/**
 * Reply of getBindingList: data holds the bound account of "mobile", "weixin", "qq" and
 * "sinaweibo" ("" when unbound). Each row's hint shows the account, or exactly
 * account_account_click_bind when unbound, and the accounts are kept in the *Account fields.
 */
class LoadStatusCallback extends RequestCallBack<String> {
	final AccountFragment fragment;

	LoadStatusCallback(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		JSONObject json = JSON.parseObject(responseInfo.result);
		// getIntValue gives 0 when code is absent, so a reply without a code counts as a failure
		// and stops here.
		if (json.getIntValue("code") != 1) {
			ToastUtil.show(fragment.appContext, json.getString("message"));
			return;
		}
		JSONObject data = json.getJSONObject("data");
		fragment.mobileAccount = data.getString("mobile");
		fragment.weixinAccount = data.getString("weixin");
		fragment.qqAccount = data.getString("qq");
		fragment.sinaAccount = data.getString("sinaweibo");
		showStatus(R.id.bind_mobile_layout, fragment.mobileAccount);
		showStatus(R.id.bind_wexin_layout, fragment.weixinAccount);
		showStatus(R.id.bind_qq_layout, fragment.qqAccount);
		showStatus(R.id.bind_sina_layout, fragment.sinaAccount);
	}

	private void showStatus(int rowId, String account) {
		// Each bind row holds its own ss_hint view, so the row is looked up by id first to reach
		// the right hint among the four.
		TextView hint = (TextView) fragment.bindLayout.findViewById(rowId).findViewById(R.id.ss_hint);
		// An unbound account arrives as an empty string and shows the click-to-bind prompt instead
		// of an account.
		if (StringUtil.isEmpty(account)) {
			hint.setText(fragment.appContext.getString(R.string.account_account_click_bind));
		} else {
			hint.setText(account);
		}
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		// A transport failure only shows a toast. The rows keep whatever hint they had.
		ToastUtil.show(fragment.appContext, msg);
	}
}
