/*
 * Hosts the account-management screen: it sets the title, puts a new AccountFragment into the
 * container, and passes a successful bind result's "mobile" and "password" extras to that same
 * fragment through updateAccount.
 */
package com.welvolio;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.welvolio.app.account.AccountFragment;
import com.welvolio.app.base.BaseActivity;

public class AccountActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private TextView titleView;
	
	/**
	 * Set by showAccountFragment during onCreate and read later in onActivityResult, so it refers
	 * to the fragment this activity created.
	 */
	private AccountFragment accountFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_activity);
		initTitleBar(true);	
		
		ViewUtils.inject(this);
		
		titleView.setText(R.string.account_manager);

		showAccountFragment();
	}

	private void showAccountFragment() {
		accountFragment = new AccountFragment();
		// replace removes any fragment already in fragment_container before adding this one, so
		// the container holds a single fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
				accountFragment).commit();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// The super call comes first so the result can also be routed to the fragment that started
		// the request.
		super.onActivityResult(requestCode, resultCode, data);
		// Only the bind screen's RESULT_OK result goes to updateAccount; the avatar picks are the
		// fragment's own. A fragment's request code comes back with its index in the high bits.
		if (resultCode == RESULT_OK && (requestCode & 0xffff) == AccountFragment.REQUEST_CODE_BIND) {

			String name = data.getStringExtra("mobile");
			String pwd = data.getStringExtra("password");
			accountFragment.updateAccount(name, pwd);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
