/*
 * Handles the reply to a pull-up request, which onPullUpToRefresh sends with the last item's id as
 * lastId. On success it appends the returned items and notifies the adapter if the list is then
 * non-empty. On failure it shows the message as a toast. Both paths end the pull animation and the
 * loading indicator.
 */
package com.welvolio.app.account;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.bean.NewsResponse;
import com.welvolio.app.util.ToastUtil;

class LoadMoreCallback extends RequestCallBack<String> {
    final NewsFragment fragment;

    LoadMoreCallback(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        NewsResponse newsResponse = NewsResponse.fromJson(responseInfo.result);
        fragment.items.addAll(newsResponse.getData());
        if (fragment.items.size() > 0) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.pullToRefreshList.onRefreshComplete();
        fragment.setLoading(false);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.show(fragment.getActivity().getApplicationContext(), s);
        fragment.pullToRefreshList.onRefreshComplete();
        fragment.setLoading(false);
    }
}
