/*
 * Opens DetailsActivity for a tapped search result, passing the article as the "news" extra and
 * sliding in from the right.
 */
package com.welvolio;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Opens the tapped result; the list's header rows come before the results.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchResultClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListView listView = activity.refreshListView.getRefreshableView();
		Intent intent = new Intent(activity, DetailsActivity.class);
		// The click position counts header rows. With one header, the row at position 1 is adapter
		// item 0.
		intent.putExtra("news", activity.adapter.getNews(position - listView.getHeaderViewsCount()));
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
