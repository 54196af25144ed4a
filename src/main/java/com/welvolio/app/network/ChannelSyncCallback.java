/*
 * Receives the result of the channel sync that ApiClient.syncMyChannel posts and ignores it: both
 * success and failure return without reading anything.
 */
package com.welvolio.app.network;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/***
 * 频道同步时的回调，结果不做处理
 *
 */
class ChannelSyncCallback extends RequestCallBack<String> {
	final ApiClient apiClient;

	ChannelSyncCallback(ApiClient apiClient) {
		this.apiClient = apiClient;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
