/*
 * Turns the article reply for a start intent into a details screen. The first article of a
 * successful, non-empty reply goes to DetailsActivity as the "news" extra. Any other reply, or a
 * network failure, shows a toast instead.
 */
package com.welvolio;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.bean.NewsResponse;
import com.welvolio.app.util.ToastUtil;

/**
 * Article reply for a start intent that carried "article_id": opens the article's details.
 */
class ArticleOpenCallback extends RequestCallBack<String> {

    final MainActivity activity;

    ArticleOpenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        NewsResponse response = NewsResponse.fromJson(responseInfo.result);
        // The reply is an array holding the one article.
        if (response.isSuccess() && response.getData().size() > 0) {
            Intent intent = new Intent(activity, DetailsActivity.class);
            intent.putExtra("news", response.getData().get(0));
            activity.startActivity(intent);
            // This must come after startActivity, so the slide pair applies to the transition that
            // was just started.
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            ToastUtil.show(activity, response.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(activity, msg);
    }
}
