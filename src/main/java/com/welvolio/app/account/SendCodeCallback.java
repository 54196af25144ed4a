/*
 * Reports the outcome of requesting a registration verification code. It shows a toast saying the
 * code was sent on success, the server message on refusal, and the error text on network failure.
 */
package com.welvolio.app.account;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

class SendCodeCallback extends RequestCallBack<String> {
  final RegisterFragment owner;

  SendCodeCallback(RegisterFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(ResponseInfo<String> stringResponseInfo) {
    // If BaseResponse.parse cannot read the reply, it throws IOException, which is printed and
    // leaves the user without any toast.
    try {
      BaseResponse response =
          BaseResponse.parse(stringResponseInfo.result);
      if (response.isSuccess()) {
        ToastUtil.show(owner.getActivity(), "已发送");
      } else {
        ToastUtil.show(owner.getActivity(), response.getMessage());
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(com.lidroid.xutils.exception.HttpException error, String s) {

    ToastUtil.show(owner.getActivity(), s);
  }
}
