package com.welvolio.app.widget;

import android.support.v4.view.ViewPager;

/**
 * Highlights the tab of the page the pager shows.
 */
class TabSelectListener extends ViewPager.SimpleOnPageChangeListener {
	final CategoryTabStrip strip;

	TabSelectListener(CategoryTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onPageSelected(int position) {
		strip.selectTab(position);
	}
}
