/*
 * The pages are views built by the caller. The adapter attaches a page to the ViewPager when it is
 * needed and detaches it when it leaves, returning the view itself as the page key.
 */
package com.welvolio.app.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welvolio.R;

import java.util.List;

/**
 * The guide pages. The last page's start button opens the splash login and closes the guide.
 */
public class GuidePagerAdapter extends PagerAdapter {

	private final List<View> pages;
	final Activity activity;

	public GuidePagerAdapter(List<View> pages, Activity activity) {
		this.pages = pages;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view as its key, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		// Only the last page gets its start button wired, so the other pages are never searched
		// for guide_start.
		if (position == pages.size() - 1) {
			page.findViewById(R.id.guide_start).setOnClickListener(new GuideStartClickListener(this));
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view only from the container. It stays in pages and can be attached again
		// when the user swipes back.
		container.removeView((View) object);
	}
}
