/*
 * Fills the CommentActivity list from a loaded comment response. Old comments come first, then new
 * ones, and each non-empty group is preceded by a header Comment whose oldComment flag tells which
 * group it opens. A new CommentAdapter is then set on the list and altView is hidden. On failure
 * only the error text is shown.
 */
package com.welvolio;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.app.adapter.CommentAdapter;
import com.welvolio.app.bean.Comment;
import com.welvolio.app.bean.CommentListResult;
import com.welvolio.app.util.ToastUtil;

import java.util.List;

class CommentLoadCallback extends RequestCallBack<String> {

    final CommentActivity activity;

    CommentLoadCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        CommentListResult commentListResult = CommentListResult.parse(responseInfo.result);
        //新评论
        List<Comment> newComments = commentListResult.getNewComments();
        //原有评论
        List<Comment> oldComments = commentListResult.getOldComments();

        // When both groups are empty, emptyView is shown, but the adapter is still built and set
        // below.
        if (newComments.size() == 0 && oldComments.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }

        if (oldComments.size() > 0) {
            //原有评论
            Comment oldHeader = new Comment();
            oldHeader.setHeader(true);
            oldHeader.setOldComment(true);
            activity.comments.add(oldHeader);
            // Rows are appended to activity.comments, so anything already in that list stays ahead
            // of them. For example, 2 old and 3 new comments give oldHeader, o1, o2, newHeader,
            // n1, n2, n3: seven rows.
            activity.comments.addAll(oldComments);
        }

        if (newComments.size() > 0) {
            //新评论
            Comment newHeader = new Comment();
            newHeader.setHeader(true);
            newHeader.setOldComment(false);
            activity.comments.add(newHeader);
            activity.comments.addAll(newComments);
        }

        // The adapter is rebuilt on each load over activity.comments.
        activity.commentAdapter = new CommentAdapter(activity.context, activity.comments);
        activity.refreshListView.setAdapter(activity.commentAdapter);
        activity.altView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.show(activity.context,s);
    }
}
