/*
 * Fills the search screen's hot keyword layout from the server reply. Each string of the "data"
 * array becomes a 16sp text row, and a tap on the row fills the search box and searches through
 * HotKeywordClickListener. Rows are only appended here, never cleared.
 */
package com.welvolio;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.util.ToastUtil;

/**
 * Adds one tappable row per keyword of the reply, a JSON array of strings.
 */
class HotKeywordsCallback extends RequestCallBack<String> {
	final SearchActivity activity;

	HotKeywordsCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		JSONObject json = JSON.parseObject(responseInfo.result);
		JSONArray keywords = json.getJSONArray("data");
		// A code other than 1, or a missing "data" array, adds no rows and shows no message.
		if (json.getIntValue("code") != 1 || keywords == null) {
			return;
		}
		for (int i = 0; i < keywords.size(); i++) {
			String keyword = keywords.getString(i);
			TextView row = new TextView(activity);
			row.setText(keyword);
			row.setTextSize(16);
			row.setTextColor(activity.getResources().getColor(R.color.text_dark));
			// The padding is in pixels, so the gap between rows changes with screen density.
			row.setPadding(0, 12, 0, 12);
			row.setOnClickListener(new HotKeywordClickListener(activity, keyword));
			activity.hotLayout.addView(row);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity, msg);
	}
}
