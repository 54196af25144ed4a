package com.welvolio;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.bean.LoginResponse;
import com.welvolio.app.util.PrefsUtil;
import com.welvolio.app.util.ToastUtil;

/**
 * Reply of the password reset. Success keeps the login with the new password and opens the home
 * screen; a refusal shows the server's message and lets the user submit again, still logged in.
 */
class PasswordUpdateCallback extends RequestCallBack<String> {

    final ModifyPasswordActivity activity;

    PasswordUpdateCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoginResponse response = LoginResponse.parse(responseInfo.result);
        AppContext context = (AppContext) activity.getApplication();
        if (response.isSuccess()) {
            PrefsUtil.put(context, "login_info", activity.mobile + ";" + activity.password);
            context.saveLoginInfo(response);
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtil.show(context, response.getMessage());
            activity.nextButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(activity.getApplicationContext(), msg);
        activity.nextButton.setEnabled(true);
    }
}
