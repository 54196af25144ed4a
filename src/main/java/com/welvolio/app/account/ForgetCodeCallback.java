package com.welvolio.app.account;

import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

class ForgetCodeCallback extends d<String> {
  final MobileForgetFragment owner;

  ForgetCodeCallback(MobileForgetFragment owner) {
    this.owner = owner;
  }

  @Override
  public void a(e<String> stringResponseInfo) {
    try {
      BaseResponse response =
          BaseResponse.parse(stringResponseInfo.a);
      if (response.isSuccess()) {

        com.lidroid.xutils.f.d.b(response.toString());
      }
      ToastUtil.show(owner.q(), response.getMessage());
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void a(com.lidroid.xutils.c.c error, String s) {

    ToastUtil.show(owner.q(), s);
  }
}
