/*
 * Reports the result of asking the server for a bind-mobile code. A success shows a fixed "sent"
 * toast, a refusal shows the server's message, and a network failure shows the library's message.
 */
package com.welvolio;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

/**
 * Reply of the code request on the bind-mobile screen: "已发送" when sent, else the server's
 * message.
 */
class BindMobileRequestCallback extends RequestCallBack<String> {

    final BindMobileActivity activity;

    BindMobileRequestCallback(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            BaseResponse response = BaseResponse.parse(responseInfo.result);
            // Only the success flag picks the toast text. Nothing else from the reply is kept.
            if (response.isSuccess()) {
                ToastUtil.show(activity, "已发送");
            } else {
                ToastUtil.show(activity, response.getMessage());
            }
        } catch (IOException e) {
            // A reply that cannot be parsed shows nothing to the user; the trace only goes to the
            // log.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(activity, msg);
    }
}
