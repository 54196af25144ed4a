package com.welvolio.app.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welvolio.R;

/**
 * Base of the app's screens that show the shared title bar (title_bar: back, title, right_text).
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Call after setContentView with a layout that includes the title bar: shows or hides its back
	 * text. Layouts without one (their fragments bring their own title bars) are left alone.
	 */
	protected void initTitleBar(boolean showBack) {
		View backView = findViewById(R.id.back);
		if (backView != null) {
			backView.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * The title bar's back text (android:onClick in title_bar) acts as the back key, so each
	 * screen's onBackPressed (and its animation) runs.
	 */
	public void onBackClick(View view) {
		onBackPressed();
	}
}
