/*
 * Handles the reply to the first list request sent by NewsFragment.loadNews. On success it parses
 * the JSON, and if the response reports success it replaces the fragment's items with the returned
 * list and sets a new NewsListAdapter on the list view. On failure it shows the message as a
 * toast. Loading ends in both cases.
 */
package com.welvolio.app.account;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.adapter.NewsListAdapter;
import com.welvolio.app.bean.NewsItem;
import com.welvolio.app.bean.NewsResponse;
import com.welvolio.app.util.ToastUtil;

import java.util.ArrayList;

class InitialLoadCallback extends RequestCallBack<String> {
    final NewsFragment fragment;

    InitialLoadCallback(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        NewsResponse newsResponse = NewsResponse.fromJson(responseInfo.result);
        if (newsResponse.isSuccess()) {
            fragment.items = (ArrayList<NewsItem>) newsResponse.getData();
            fragment.adapter = new NewsListAdapter(fragment.getActivity(), fragment.items);
            fragment.listView.setAdapter(fragment.adapter);
        }
        // Also runs when isSuccess is false, which leaves any earlier adapter in place.
        fragment.setLoading(false);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.show(fragment.getActivity().getApplicationContext(), s);
        fragment.setLoading(false);
    }
}
