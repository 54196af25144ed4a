/*
 * Handles the reply to a phone-and-password login. A successful reply stores the credentials as
 * mobile;password under login_info, saves the login in the application context and calls the
 * fragment's onLoginSuccess, which fetches channels next. A refused login clears the stored login
 * data and shows the server message.
 */
package com.welvolio.app.account;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.bean.LoginResponse;
import com.welvolio.app.util.PrefsUtil;
import com.welvolio.app.util.ToastUtil;

class LoginCallback extends RequestCallBack<String> {
    final LoginFragment owner;

    LoginCallback(LoginFragment owner) {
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
            owner.onLoginSuccess();
        } else {
            context.clearLoginInfo();
            ToastUtil.show(context, response.getMessage());
        }

    }

    @Override
    public void onFailure(HttpException error, String s) {
        // A network failure only shows the error text and leaves any stored login data as it was.
        ToastUtil.show(owner.getActivity().getApplicationContext(), s);
    }
}
