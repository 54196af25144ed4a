/*
 * Screen that hosts a FavoriteFragment under a title bar whose title comes from R.string.my_favor.
 * onCreate injects views before initContent because initContent writes to the injected titleView.
 */
package com.welvolio;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.welvolio.app.base.BaseActivity;
import com.welvolio.app.account.FavoriteFragment;

/**
 * 我喜欢的界面
 * 
 */
public class FavoriteActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_activity);
		initTitleBar(true);

		ViewUtils.inject(this);

		initContent();
	}

	private void initContent() {
		// 设置标题
		titleView.setText(R.string.my_favor);

		FavoriteFragment favoriteFragment = new FavoriteFragment();
		// replace runs on every onCreate, including after recreation, so whatever sits in
		// favorite_article is swapped for a new fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.favorite_article, favoriteFragment).commit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}
