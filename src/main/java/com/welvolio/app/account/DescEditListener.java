package com.welvolio.app.account;

import android.content.DialogInterface;
import android.widget.EditText;

import com.welvolio.app.network.ApiClient;

/**
 * OK of the description dialog: sends the typed text as the new signature; BindAccountCallback
 * shows it in the description row once the server has it.
 */
class DescEditListener implements DialogInterface.OnClickListener {
	final AccountFragment fragment;
	final EditText input;

	DescEditListener(AccountFragment fragment, EditText input) {
		this.fragment = fragment;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ApiClient.getInstance().alterUserInfo("", "", input.getText().toString(),
				new BindAccountCallback(fragment));
	}
}
