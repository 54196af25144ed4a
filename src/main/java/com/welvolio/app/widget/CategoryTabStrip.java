package com.welvolio.app.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The home screen's channel tabs: one tab per page title of the pager's adapter. The tab of the
 * current page is highlighted and scrolled into view; a tap on a tab shows its page.
 */
public class CategoryTabStrip extends HorizontalScrollView {

	private static final int COLOR_NORMAL = 0xFF333333;
	private static final int COLOR_SELECTED = 0xFFD43D3D;

	private final LinearLayout tabsLayout;
	ViewPager pager;
	private int currentPosition;

	public CategoryTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabsLayout = new LinearLayout(context);
		tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds the tabs from the pager's current adapter and shows the page at position. Call it
	 * again after the pager gets a new adapter.
	 */
	public void setViewPager(ViewPager viewPager, int position) {
		pager = viewPager;
		tabsLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				getResources().getDisplayMetrics());
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(new TabClickListener(this, i));
			tabsLayout.addView(tab, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		pager.setOnPageChangeListener(new TabSelectListener(this));
		pager.setCurrentItem(position);
		selectTab(position);
	}

	/**
	 * The title of the current tab, or null when there are no tabs.
	 */
	public String getCurrentName() {
		if (currentPosition >= tabsLayout.getChildCount()) {
			return null;
		}
		return ((TextView) tabsLayout.getChildAt(currentPosition)).getText().toString();
	}

	void selectTab(int position) {
		currentPosition = position;
		for (int i = 0; i < tabsLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabsLayout.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
		}
		if (position < tabsLayout.getChildCount()) {
			// Posted, so that a tab added just now has its place before the strip scrolls to it.
			post(new TabScrollTask(this, tabsLayout.getChildAt(position)));
		}
	}
}
