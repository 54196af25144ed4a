package com.welvolio.app.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.welvolio.ModifyPasswordActivity;
import com.welvolio.R;

/**
 * OK of the change-password dialog: opens ModifyPasswordActivity for the bound mobile number,
 * which sends the code as soon as it opens.
 */
class SendCodeConfirmListener implements DialogInterface.OnClickListener {
	final SendCodeClickListener listener;

	SendCodeConfirmListener(SendCodeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AccountFragment fragment = listener.fragment;
		Intent intent = new Intent(fragment.getActivity(), ModifyPasswordActivity.class);
		intent.putExtra("mobile", fragment.mobileAccount);
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
