/*
 * Shows the server's message for the change-password code request, whatever the outcome. A network
 * failure shows the library's message. Nothing on the screen is changed.
 */
package com.welvolio;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

/**
 * Reply of the code request on the change-password screen: shows the server's message.
 */
class PasswordChangeCallback extends RequestCallBack<String> {

    final ModifyPasswordActivity activity;

    PasswordChangeCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            BaseResponse response = BaseResponse.parse(responseInfo.result);
            ToastUtil.show(activity, response.getMessage());
        } catch (IOException e) {
            // A reply that cannot be parsed is only logged, so the user sees no toast in that
            // case.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(activity, msg);
    }
}
