package com.welvolio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvolio.app.util.PrefsUtil;

/**
 * Launcher. Until a login sets the pref "isFirstLogin" to false (TouristLoginCallback,
 * ProfileLoginCallback), a start shows the guide; later starts go straight to the home screen.
 * This screen then closes.
 */
public class WelcomeActivity extends Activity {

	/**
	 * The home screen currently shown; MainActivity sets it in onCreate.
	 */
	public static Activity currentActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Boolean firstLogin = (Boolean) PrefsUtil.get(this, "isFirstLogin", true);
		Intent intent = new Intent(this, firstLogin ? GuideActivity.class : MainActivity.class);
		startActivity(intent);
		finish();
	}
}
