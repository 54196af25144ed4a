/*
 * Handles one page of search results for SearchActivity, sharing its items, adapter and page
 * fields. The page is fixed when the callback is made, so each reply applies to the page it was
 * sent for.
 */
package com.welvolio;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.bean.NewsResponse;
import com.welvolio.app.util.ToastUtil;

/**
 * One page of results: page 1 replaces the list, a later page is appended. A later page with
 * no items leaves the page count where it was.
 */
class SearchCallback extends RequestCallBack<String> {
	final SearchActivity activity;
	private final int requestPage;

	SearchCallback(SearchActivity activity, int requestPage) {
		this.activity = activity;
		this.requestPage = requestPage;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		NewsResponse response = NewsResponse.fromJson(responseInfo.result);
		// The pull-up spinner ends before any check, so a refused page does not leave it spinning.
		activity.refreshListView.onRefreshComplete();
		if (!response.isSuccess()) {
			ToastUtil.show(activity, response.getMessage());
			return;
		}
		if (requestPage == 1) {
			activity.items.clear();
			// A first page hides the hot keywords so the results take their place.
			activity.hotLayout.setVisibility(View.GONE);
		}
		if (requestPage == 1 || response.getData().size() > 0) {
			activity.page = requestPage;
		}
		activity.items.addAll(response.getData());
		activity.adapter.notifyDataSetChanged();
		// For example, page 1 with no items shows the empty text, while an empty later page leaves
		// the earlier results shown.
		activity.emptyText.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.refreshListView.onRefreshComplete();
		ToastUtil.show(activity, msg);
	}
}
