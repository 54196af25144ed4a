package com.welvolio.app.widget;

import android.view.View;

/**
 * A tap on a tab shows its page.
 */
class TabClickListener implements View.OnClickListener {
	final CategoryTabStrip strip;
	private final int index;

	TabClickListener(CategoryTabStrip strip, int index) {
		this.strip = strip;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		strip.pager.setCurrentItem(index);
	}
}
