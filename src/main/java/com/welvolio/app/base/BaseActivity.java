package com.welvolio.app.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welvolio.R;

/**
 * Base of the app's screens that show the shared title bar (title_bar: back, title, right_text).
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Call after setContentView with a layout that includes the title bar. With true the back
	 * text shows and acts as the back key, so each screen's onBackPressed (and its animation)
	 * runs.
	 */
	protected void initTitleBar(boolean showBack) {
		View backView = findViewById(R.id.back);
		// MobileActivity's and RegisterActivity's layout holds only the fragment container: their
		// fragments bring their own title bars.
		if (backView == null) {
			return;
		} else if (showBack) {
			backView.setVisibility(View.VISIBLE);
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		} else {
			backView.setVisibility(View.INVISIBLE);
		}
	}
}
