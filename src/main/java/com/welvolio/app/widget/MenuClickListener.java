/*
 * Routes taps in the side menu of MainActivity, reached through the helper's activity, to a
 * screen. The head opens the account screen when logged in, and otherwise the login screen with
 * the extra login set to 1. The favourite and feedback rows open their own screens.
 */
package com.welvolio.app.widget;

import android.content.Intent;
import android.view.View;

import com.welvolio.AboutActivity;
import com.welvolio.AccountActivity;
import com.welvolio.FavoriteActivity;
import com.welvolio.FeedbackActivity;
import com.welvolio.LoginActivity;
import com.welvolio.MainActivity;
import com.welvolio.R;
import com.welvolio.app.apps.AppContext;

/**
 * Opens the screen of the tapped head or row.
 */
class MenuClickListener implements View.OnClickListener {
	final SlidingMenuHelper helper;

	MenuClickListener(SlidingMenuHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		MainActivity activity = helper.activity;
		AppContext appContext = (AppContext) activity.getApplication();
		Intent intent;
		switch (v.getId()) {
			case R.id.menu_head:
				if (appContext.isLogin()) {
					intent = new Intent(activity, AccountActivity.class);
				} else {
					intent = new Intent(activity, LoginActivity.class);
					intent.putExtra("login", 1);
				}
				break;
			case R.id.menu_favorite:
				intent = new Intent(activity, FavoriteActivity.class);
				break;
			case R.id.menu_feedback:
				intent = new Intent(activity, FeedbackActivity.class);
				// One conversation per device.
				intent.putExtra("conversation_id", appContext.getDeviceCode());
				break;
			// Any other clicked view id opens About, so a new menu row needs its own case.
			default:
				intent = new Intent(activity, AboutActivity.class);
				break;
		}
		activity.startActivity(intent);
		// It runs right after startActivity, so the slide animation applies to this transition.
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
