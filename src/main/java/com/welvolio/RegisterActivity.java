/*
 * Shows the registration form by adding a RegisterFragment to the container under a title bar, but
 * only on first creation.
 */
package com.welvolio;

import android.os.Bundle;

import com.welvolio.app.account.RegisterFragment;
import com.welvolio.app.base.BaseActivity;

public class RegisterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile_activity);
		initTitleBar(true);
		// A recreated activity gets its fragment back from the saved state.
		if (savedInstanceState == null)
			showRegisterFragment();
	}
	
	private void showRegisterFragment() {
		RegisterFragment currentFragment = new RegisterFragment(); 
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, currentFragment).commit();
	}
	
}
