package com.welvolio.app.account;

import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.bean.LoginResponse;
import com.welvolio.app.util.PrefsUtil;
import com.welvolio.app.util.ToastUtil;

class LoginCallback extends d<String> {
    final LoginFragment owner;

    LoginCallback(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(e<String> stringResponseInfo) {
        LoginResponse response =
                LoginResponse.parse(stringResponseInfo.a);
        AppContext context = (AppContext) owner.q().getApplication();
        if (response.isSuccess()) {
            PrefsUtil.put(context, "login_info", owner.mobile + ";" + owner.password);
            context.saveLoginInfo(response);
            owner.onLoginSuccess();
        } else {
            context.clearLoginInfo();
            ToastUtil.show(context, response.getMessage());
        }

    }

    @Override
    public void a(c error, String s) {
        ToastUtil.show(owner.q().getApplicationContext(), s);
    }
}
