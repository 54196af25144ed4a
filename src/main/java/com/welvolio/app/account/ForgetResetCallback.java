package com.welvolio.app.account;

import android.content.Intent;

import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.welvolio.MainActivity;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.bean.LoginResponse;
import com.welvolio.app.util.ToastUtil;

class ForgetResetCallback extends d<String> {
  final MobileForgetFragment owner;

  ForgetResetCallback(MobileForgetFragment owner) {
    this.owner = owner;
  }

  @Override
  public void a(e<String> stringResponseInfo) {
    LoginResponse response =
        LoginResponse.parse(stringResponseInfo.a);
    AppContext context = (AppContext) owner.q().getApplication();
    if (response.isSuccess()) {
      context.saveLoginInfo(response);
      Intent intent = new Intent(owner.q(), MainActivity.class);
      owner.a(intent);
      owner.q().finish();
    } else {
      context.clearLoginInfo();
      ToastUtil.show(context, response.getMessage());
    }

  }

  @Override
  public void a(com.lidroid.xutils.c.c error, String s) {
    ToastUtil.show(owner.q().getApplicationContext(), s);
  }
}
