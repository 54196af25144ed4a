package com.welvolio;

import android.view.View;

/**
 * A tap on a hot keyword puts it in the search box and searches for it.
 */
class HotKeywordClickListener implements View.OnClickListener {
	final SearchActivity activity;
	private final String keyword;

	HotKeywordClickListener(SearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText(keyword);
		activity.search(keyword);
	}
}
