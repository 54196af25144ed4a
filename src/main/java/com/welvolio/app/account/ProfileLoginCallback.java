/*
 * Handles a login reply for AvatarEditFragment. On success it stores the owner's number and
 * password under login_info, records the login in the application context, marks the first login
 * as done and swaps the host activity for MainActivity. On refusal it clears the stored login
 * data.
 */
package com.welvolio.app.account;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.MainActivity;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.bean.LoginResponse;
import com.welvolio.app.util.PrefsUtil;
import com.welvolio.app.util.ToastUtil;

/**
 * 登录成功后保存登录信息并进入主界面
 */
class ProfileLoginCallback extends RequestCallBack<String> {
    final AvatarEditFragment owner;

    ProfileLoginCallback(AvatarEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        LoginResponse response = LoginResponse.parse(stringResponseInfo.result);
        AppContext context = (AppContext) owner.getActivity().getApplication();
        if (response.isSuccess()) {
            PrefsUtil.put(context, "login_info", owner.mobile + ";" + owner.password);
            context.saveLoginInfo(response);
            Intent intent = new Intent(owner.getActivity(), MainActivity.class);
            // Set to false only on success, so a refused login leaves the flag unchanged.
            PrefsUtil.put(owner.getActivity(), "isFirstLogin", false);
            owner.startActivity(intent);
            owner.getActivity().finish();
        } else {
            context.clearLoginInfo();
        }

        // The server message is shown in both branches, so a successful login also shows a toast
        // while the main screen opens.
        ToastUtil.show(context, response.getMessage());

    }

    @Override
    public void onFailure(HttpException error, String s) {
        ToastUtil.show(owner.getActivity().getApplicationContext(), s);
    }
}
