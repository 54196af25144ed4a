package com.welvolio.app.account;

import android.content.DialogInterface;
import android.widget.EditText;

import com.welvolio.app.network.ApiClient;

/**
 * OK of the name dialog: sends the typed name as the new nickname; BindAccountCallback shows it
 * in the name row once the server has it.
 */
class NameEditListener implements DialogInterface.OnClickListener {
	final AccountFragment fragment;
	final EditText input;

	NameEditListener(AccountFragment fragment, EditText input) {
		this.fragment = fragment;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ApiClient.getInstance().alterUserInfo("", input.getText().toString(), "",
				new BindAccountCallback(fragment));
	}
}
