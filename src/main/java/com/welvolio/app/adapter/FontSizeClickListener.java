package com.welvolio.app.adapter;

import android.view.View;

import com.welvolio.app.util.PrefsUtil;

/**
 * A tap on a font size row sets the page's text zoom, keeps the level and checks its row.
 */
class FontSizeClickListener implements View.OnClickListener {
	final MoreMenuAdapter adapter;
	private final int level;

	FontSizeClickListener(MoreMenuAdapter adapter, int level) {
		this.adapter = adapter;
		this.level = level;
	}

	@Override
	public void onClick(View v) {
		adapter.currentLevel = level;
		adapter.activity.setTextZoom(level);
		PrefsUtil.put(adapter.activity, "font_size", level);
		adapter.notifyDataSetChanged();
	}
}
