/*
 * Picks one of two login fragments from the "login" int extra: 0 or a missing extra shows
 * SplashLoginFragment with the title bar hidden, and any other value shows MoreLoginFragment under
 * a login title. The transaction is begun in loadIntentExtras and committed in showFragment, so
 * the two must run in that order.
 */
package com.welvolio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.welvolio.app.base.BaseActivity;
import com.welvolio.app.account.MoreLoginFragment;
import com.welvolio.app.account.SplashLoginFragment;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends BaseActivity {

	private int loginMode;
	Fragment currentFragment = null;
	FragmentTransaction transaction = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity);
		initTitleBar(true);

		// 获取跳转数据
		loadIntentExtras();

		// 根据loginMode载入对应fragment
		showFragment();
	}

	// 载入extra
	private void loadIntentExtras() {
		// getIntExtra手动制定了默认值为0
		loginMode = getIntent().getIntExtra("login", 0);
		// One transaction per onCreate; showFragment commits it in exactly one branch, since a
		// second commit of the same transaction would throw.
		transaction = getSupportFragmentManager().beginTransaction();
	}

	// 载入对应fragment
	private void showFragment() {
		TextView title = (TextView) findViewById(R.id.title);
		// 隐藏标题
		if (loginMode == 0) {
			findViewById(R.id.title_bar).setVisibility(View.GONE);
			currentFragment = new SplashLoginFragment();
			transaction.replace(R.id.fragment_container, currentFragment)
					.commit();
		} else {
			title.setText(R.string.login_tuijian);
			currentFragment = new MoreLoginFragment();
			transaction.replace(R.id.fragment_container, currentFragment)
					.commit();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
