/*
 * Turns a tap on a favourites row into a DetailsActivity launch that carries the matching news
 * item, using the fragment's adapter and list view to find it.
 */
package com.welvolio.app.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvolio.DetailsActivity;
import com.welvolio.R;

/**
 * Opens the tapped favourite; the list's header rows come before the articles.
 */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteFragment fragment;

	FavoriteItemClickListener(FavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), DetailsActivity.class);
		// ListView positions count the header rows first, so subtracting getHeaderViewsCount gives
		// the adapter index. For example, with one header a tap at position 3 reads item 2.
		intent.putExtra("news", fragment.adapter.getNews(position - fragment.listView.getHeaderViewsCount()));
		fragment.startActivity(intent);
		// Called right after startActivity, so the new screen slides in from the right while this
		// one slides out to the left.
		fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
