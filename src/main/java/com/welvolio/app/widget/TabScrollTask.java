package com.welvolio.app.widget;

import android.view.View;

/**
 * Scrolls the strip so that the tab is in its middle, as far as the strip can scroll.
 */
class TabScrollTask implements Runnable {
	final CategoryTabStrip strip;
	private final View tab;

	TabScrollTask(CategoryTabStrip strip, View tab) {
		this.strip = strip;
		this.tab = tab;
	}

	@Override
	public void run() {
		strip.smoothScrollTo(tab.getLeft() - (strip.getWidth() - tab.getWidth()) / 2, 0);
	}
}
