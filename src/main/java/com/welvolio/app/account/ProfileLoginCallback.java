package com.welvolio.app.account;

import android.content.Intent;

import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.welvolio.MainActivity;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.bean.LoginResponse;
import com.welvolio.app.util.PrefsUtil;
import com.welvolio.app.util.ToastUtil;

/**
 * 登录成功后保存登录信息并进入主界面
 */
class ProfileLoginCallback extends d<String> {
    final AvatarEditFragment owner;

    ProfileLoginCallback(AvatarEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(e<String> stringResponseInfo) {
        LoginResponse response = LoginResponse.parse(stringResponseInfo.a);
        AppContext context = (AppContext) owner.q().getApplication();
        if (response.isSuccess()) {
            PrefsUtil.put(context, "login_info", owner.mobile + ";" + owner.password);
            context.saveLoginInfo(response);
            Intent intent = new Intent(owner.q(), MainActivity.class);
            PrefsUtil.put(owner.q(), "isFirstLogin", false);
            owner.a(intent);
            owner.q().finish();
        } else {
            context.clearLoginInfo();
        }

        ToastUtil.show(context, response.getMessage());

    }

    @Override
    public void a(c error, String s) {
        ToastUtil.show(owner.q().getApplicationContext(), s);
    }
}
