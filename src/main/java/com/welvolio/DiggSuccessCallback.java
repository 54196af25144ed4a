/*
 * Applies an accepted digg vote in DetailsActivity. It records the vote state, raises the digg
 * count both shown and stored on the news item, and selects the digg button. A refused vote only
 * shows the server's message. A network failure or an unparsable body changes nothing.
 */
package com.welvolio;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

class DiggSuccessCallback extends RequestCallBack<String> {

    final DetailsActivity activity;

    DiggSuccessCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            BaseResponse result = BaseResponse.parse(responseInfo.result);
            if (result.isSuccess()) {
                // The shown and stored counts both become the old count + 1, for example 41 → 42.
                activity.voteState = 1;
                activity.diggText.setText(String.valueOf(activity.news.getDiggCount() + 1));
                // The value 1 in voteState is the same value DiggStatusCallback reads as a digg,
                // so both callbacks select the same button for it.
                activity.diggText.setSelected(true);
                activity.news.setDiggCount(activity.news.getDiggCount() + 1);
            } else {
                ToastUtil.show(activity.context, result.getMessage());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {}
}
