/*
 * Handles the server's reply to a mobile-binding request made from BindMobileActivity. If the
 * server accepts, the number and code go back to the calling screen and this screen closes. If the
 * server refuses, its message is shown and the screen stays open for another try.
 */
package com.welvolio;

import android.app.Activity;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

class BindMobileCallback extends RequestCallBack<String> {

    final BindMobileActivity activity;

    BindMobileCallback(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // A body that cannot be parsed throws IOException. The catch below only logs it, so
            // the screen is left unchanged.
            BaseResponse result = BaseResponse.parse(responseInfo.result);
            if (result.isSuccess()) {
                Intent intent = new Intent();
                intent.putExtra("mobile", activity.mobile);
                // The code travels under the "password" key, so the screen that reads this result
                // must use that key.
                intent.putExtra("password", activity.code);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                ToastUtil.show(activity, result.getMessage());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
