package com.welvolio.app.account;

import android.content.DialogInterface;
import android.view.View;

import com.welvolio.app.network.ApiClient;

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
		ApiClient.getInstance().unbind(type, new UnbindCallback(this));
	}
}
