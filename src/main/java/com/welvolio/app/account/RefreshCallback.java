/*
 * Handles the reply to a pull-down or top-button refresh. A non-empty result replaces the
 * fragment's items, notifies the adapter and schedules the update tip, while an empty result
 * leaves the old list unchanged. On failure it shows the message as a toast.
 */
package com.welvolio.app.account;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.bean.NewsResponse;
import com.welvolio.app.util.ToastUtil;

class RefreshCallback extends RequestCallBack<String> {
    final NewsFragment fragment;

    RefreshCallback(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        NewsResponse newsResponse = NewsResponse.fromJson(responseInfo.result);
        if (newsResponse.getData().size() > 0) {
            // clear followed by addAll keeps fragment.items as the same ArrayList instance.
            fragment.items.clear();
            fragment.items.addAll(newsResponse.getData());
            fragment.adapter.notifyDataSetChanged();
            // The tip reports items.size(), which here is the count just returned, for example 20.
            fragment.showUpdateTip();
        }
        // Success and failure alike end the pull animation, the adapter's refreshing state and loading.
        fragment.pullToRefreshList.onRefreshComplete();
        fragment.adapter.setRefreshing(false);
        fragment.setLoading(false);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.show(fragment.getActivity().getApplicationContext(), s);
        fragment.pullToRefreshList.onRefreshComplete();
        fragment.adapter.setRefreshing(false);
        fragment.setLoading(false);
    }
}
