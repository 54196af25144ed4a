package com.welvolio;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class DiggSuccessCallback extends RequestCallBack<String> {

    final DetailsActivity activity;

    DiggSuccessCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The reply is not read. The shown and stored counts both become the old count + 1, for
        // example 41 → 42.
        activity.voteState = 1;
        activity.diggText.setText(String.valueOf(activity.news.getDiggCount() + 1));
        activity.diggText.setSelected(true);
        activity.news.setDiggCount(activity.news.getDiggCount() + 1);
    }

    @Override
    public void onFailure(HttpException e, String s) {}
}
