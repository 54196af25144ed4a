package com.welvolio.app.adapter;

import android.content.Intent;
import android.view.View;

import com.welvolio.LoginActivity;

/**
 * The last guide page's start button: opens the splash login and closes the guide.
 */
class GuideStartClickListener implements View.OnClickListener {
	final GuidePagerAdapter adapter;

	GuideStartClickListener(GuidePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// No "login" extra: the splash login.
		adapter.activity.startActivity(new Intent(adapter.activity, LoginActivity.class));
		adapter.activity.finish();
	}
}
