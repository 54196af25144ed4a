/*
 * Runs a four-page ViewPager guide with a row of dot indicators that follow the selected page.
 * initPages must run before initDots, which sizes the dot array from pages. The dots are the
 * existing first children of the ll layout, one per page, and enabled=false marks the selected
 * dot; onPageSelected moves that mark through setCurDot.
 */
package com.welvolio;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvolio.app.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 * 
 */
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private GuidePagerAdapter adapter;
	private List<View> pages;

	private ImageView[] dots;
	private int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity);

		// 初始化页面
		initPages();
		// 初始化小圆点
		initDots();
	}

	private void initPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();
		pages.add(inflater.inflate(R.layout.guide_one, null));
		pages.add(inflater.inflate(R.layout.guide_two, null));
		pages.add(inflater.inflate(R.layout.guide_three, null));
		pages.add(inflater.inflate(R.layout.guide_four, null));

		adapter = new GuidePagerAdapter(pages, this);
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
	}

	private void initDots() {
		LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.ll);

		dots = new ImageView[pages.size()];

		// 循环取得小点图片
		for (int i = 0; i < pages.size(); i++) {
			// The layout must hold at least as many ImageView children as there are pages, in page
			// order; getChildAt returns null past the end.
			dots[i] = (ImageView) dotsLayout.getChildAt(i);
			dots[i].setEnabled(true);// 都设为未选中状态
		}

		currentPage = 0;
		dots[currentPage].setEnabled(false);// 设为选中状态
	}

	// 设置当前的小点的位置
	private void setCurDot(int position) {
		// Ignores out-of-range positions and reselection of the current page, so the flags never
		// swap onto the same dot; e.g. moving from 0 to 2 disables dot 2 and re-enables dot 0.
		if (position < 0 || position > pages.size() - 1 || currentPage == position) {
			return;
		}

		dots[position].setEnabled(false);
		dots[currentPage].setEnabled(true);

		currentPage = position;
	}

	// 当滑动状态改变时调用
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	// 当当前页面被滑动时调用
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	// 当新的页面被选中时调用
	@Override
	public void onPageSelected(int position) {
		setCurDot(position);
	}
}
