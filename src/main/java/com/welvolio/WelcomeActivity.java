package com.welvolio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvolio.app.util.PrefsUtil;

/**
 * Launcher. The first start (pref "guide_shown" not yet true) shows the guide and marks it shown,
 * later starts go straight to the home screen; this screen then closes.
 */
public class WelcomeActivity extends Activity {

	/**
	 * The home screen currently shown; MainActivity sets it in onCreate.
	 */
	public static Activity currentActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Boolean guideShown = (Boolean) PrefsUtil.get(this, "guide_shown", false);
		Intent intent;
		if (guideShown) {
			intent = new Intent(this, MainActivity.class);
		} else {
			PrefsUtil.put(this, "guide_shown", true);
			intent = new Intent(this, GuideActivity.class);
		}
		startActivity(intent);
		finish();
	}
}
