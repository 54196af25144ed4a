/*
 * Handles the reply to submitting the verification code and new password. On success it stores the
 * number and password, records the login in the application context and replaces the host activity
 * with MainActivity. Otherwise it clears the stored login data and shows the server message.
 */
package com.welvolio.app.account;

import android.content.Intent;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.MainActivity;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.bean.LoginResponse;
import com.welvolio.app.util.PrefsUtil;
import com.welvolio.app.util.ToastUtil;

class ForgetResetCallback extends RequestCallBack<String> {
  final MobileForgetFragment owner;

  ForgetResetCallback(MobileForgetFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(ResponseInfo<String> stringResponseInfo) {
    LoginResponse response =
        LoginResponse.parse(stringResponseInfo.result);
    AppContext context = (AppContext) owner.getActivity().getApplication();
    if (response.isSuccess()) {
      PrefsUtil.put(context, "login_info", owner.mobile + ";" + owner.password);
      context.saveLoginInfo(response);
      Intent intent = new Intent(owner.getActivity(), MainActivity.class);
      owner.startActivity(intent);
      owner.getActivity().finish();
    } else {
      context.clearLoginInfo();
      ToastUtil.show(context, response.getMessage());
      // Re-enables the submit button that onNextClick disabled while the request was pending, so
      // the user can retry; the network-failure path below does the same.
      owner.nextButton.setEnabled(true);
    }

  }

  @Override
  public void onFailure(com.lidroid.xutils.exception.HttpException error, String s) {
    ToastUtil.show(owner.getActivity().getApplicationContext(), s);
    owner.nextButton.setEnabled(true);
  }
}
