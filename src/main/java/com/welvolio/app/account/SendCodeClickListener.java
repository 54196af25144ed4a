package com.welvolio.app.account;

import android.app.AlertDialog;
import android.view.View;

import com.welvolio.R;

/**
 * Asks for confirmation before sending a code to the number in mobileAccount. Only the positive button
 * goes on, via SendCodeConfirmListener.
 */
class SendCodeClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    SendCodeClickListener(AccountFragment accountFragment) {
        fragment = accountFragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(R.string.modify_password)
                .setMessage("将给手机"+fragment.mobileAccount+"发送验证码")
                .setNegativeButton(R.string.cancle, null)
                .setPositiveButton(R.string.account_btn_ok, new SendCodeConfirmListener(SendCodeClickListener.this));
        builder.show();
    }

}
