/*
 * Handles the reply to a comment submitted from DetailsActivity. On acceptance it shows the
 * server's message, hides the given view and closes the comment dialog. It also raises the comment
 * count on both the news item and the count label. On refusal or network failure it shows the
 * message and hides the view.
 */
package com.welvolio;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

class CommentPostCallback extends RequestCallBack<String> {

    final DetailsActivity activity;
    private final View view;

    CommentPostCallback(DetailsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // A body that cannot be parsed throws IOException, which is only logged. The view then
            // stays visible and the dialog stays open.
            BaseResponse result = BaseResponse.parse(responseInfo.result);
            if (result.isSuccess()) {
                ToastUtil.show(activity.context, result.getMessage());
                view.setVisibility(View.GONE);
                // commentDialog is whichever dialog CommentDialogOpener created last.
                activity.commentDialog.dismiss();
                //更新评论数
                activity.commentCount++;
                // The raised count goes to both the news item and the label, for example 5 becomes
                // 6 in each.
                activity.news.setCommentCount(activity.commentCount);
                activity.commentCountView.setText(String.valueOf(activity.commentCount));
                activity.commentCountView.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.show(activity.context, result.getMessage());
                view.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.show(activity.context, s);
        // The view is hidden on failure too, as on a refused comment.
        view.setVisibility(View.GONE);
    }
}
