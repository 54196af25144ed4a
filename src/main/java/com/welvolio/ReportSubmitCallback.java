/*
 * Handles the reply to a report submission. The server's message is toasted for every parsed
 * reply. Only a successful report finishes ReportActivity with the slide-back animation, and a
 * network failure only toasts.
 */
package com.welvolio;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

/**
 * Report reply: shows the server's message; a successful report closes the screen.
 */
class ReportSubmitCallback extends RequestCallBack<String> {

    final ReportActivity activity;

    ReportSubmitCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            BaseResponse response = BaseResponse.parse(responseInfo.result);
            ToastUtil.show(activity, response.getMessage());
            // The toast comes before finish. A refusal keeps the screen open for another try, and
            // a success still tells the user.
            if (response.isSuccess()) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(activity, msg);
    }
}
