/*
 * Hosts either the login or the register fragment in one container, choosing by the "tag" string
 * extra, and slides out to the right on back.
 */
package com.welvolio;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welvolio.app.account.LoginFragment;
import com.welvolio.app.account.RegisterFragment;
import com.welvolio.app.base.BaseActivity;

public class MobileActivity extends BaseActivity {
	private String tag = "login";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile_activity);
		initTitleBar(true);
		showFragment();
	}
	
	private void showFragment() {
		// The extra overwrites the field's "login" default, so the intent alone decides which
		// fragment is shown.
		tag = getIntent().getStringExtra("tag");
		Fragment currentFragment = null;
		
		if (tag.equals("login"))
			currentFragment = new LoginFragment();
		else if(tag.equals("register"))
			currentFragment = new RegisterFragment();
		
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment).commit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right); 
	}
	
}
