/*
 * Handles the reply to one favourites page request. It parses the reply into news items, appends
 * them to the fragment's shared items list and records the page. It then ends the pull-to-refresh
 * gesture.
 */
package com.welvolio.app.account;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.bean.NewsResponse;
import com.welvolio.app.util.ToastUtil;

/**
 * Appends a page; an empty page leaves the page count as it is, so the next pull-up asks again.
 */
class FavoriteListCallback extends RequestCallBack<String> {
	final FavoriteFragment fragment;
	/**
	 * The page this request asked for. It becomes fragment.page only once the page brings items.
	 */
	private final int requestedPage;
	private final Context context;

	FavoriteListCallback(FavoriteFragment fragment, int requestedPage) {
		this.fragment = fragment;
		this.requestedPage = requestedPage;
		// The application context is kept so the toasts below need no activity when the reply
		// comes.
		context = fragment.getActivity().getApplicationContext();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		NewsResponse response = NewsResponse.fromJson(responseInfo.result);
		if (response.isSuccess()) {
			if (response.getData().size() > 0) {
				fragment.items.addAll(response.getData());
				fragment.page = requestedPage;
				fragment.adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.show(context, response.getMessage());
		}
		// Reached after successful, empty and failed-code replies alike, and onFailure does the
		// same, so the list's refresh indicator stops after each reply.
		fragment.pullToRefreshList.onRefreshComplete();
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		ToastUtil.show(context, msg);
		fragment.pullToRefreshList.onRefreshComplete();
	}
}
