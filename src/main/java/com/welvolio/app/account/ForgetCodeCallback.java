/*
 * Receives the reply to the password-reset screen's request for a verification code. It shows the
 * server's message as a toast whether the request was accepted or refused.
 */
package com.welvolio.app.account;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

class ForgetCodeCallback extends RequestCallBack<String> {
  final MobileForgetFragment owner;

  ForgetCodeCallback(MobileForgetFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(ResponseInfo<String> stringResponseInfo) {
    // If BaseResponse.parse cannot read the reply, it throws IOException, which is only printed,
    // so the user sees no toast.
    try {
      BaseResponse response =
          BaseResponse.parse(stringResponseInfo.result);
      if (response.isSuccess()) {

        com.lidroid.xutils.f.d.b(response.toString());
      }
      ToastUtil.show(owner.getActivity(), response.getMessage());
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(com.lidroid.xutils.exception.HttpException error, String s) {

    ToastUtil.show(owner.getActivity(), s);
  }
}
