package com.welvolio.app.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.welvolio.AboutActivity;
import com.welvolio.AccountActivity;
import com.welvolio.FavoriteActivity;
import com.welvolio.FeedbackActivity;
import com.welvolio.LoginActivity;
import com.welvolio.MainActivity;
import com.welvolio.R;
import com.welvolio.app.apps.AppContext;

/**
 * Builds the home screen's sliding menu: a head with the user's avatar and name (the account
 * screen when logged in, else the login screen), then rows for my favourites, feedback and about.
 */
public class SlidingMenuHelper {

	private final MainActivity activity;
	private final SlidingMenu slidingMenu;
	private final ImageView avatarView;
	private final TextView nameView;

	public SlidingMenuHelper(MainActivity activity) {
		this.activity = activity;
		View menuView = LayoutInflater.from(activity).inflate(R.layout.sliding_menu, null);
		avatarView = (ImageView) menuView.findViewById(R.id.menu_avatar);
		nameView = (TextView) menuView.findViewById(R.id.menu_name);
		MenuClickListener listener = new MenuClickListener();
		menuView.findViewById(R.id.menu_head).setOnClickListener(listener);
		menuView.findViewById(R.id.menu_favorite).setOnClickListener(listener);
		menuView.findViewById(R.id.menu_feedback).setOnClickListener(listener);
		menuView.findViewById(R.id.menu_about).setOnClickListener(listener);

		slidingMenu = new SlidingMenu(activity);
		slidingMenu.setMenu(menuView);
		slidingMenu.attachToActivity(activity);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/**
	 * Shows the logged-in user's name, or "点击登录" and the default head for a visitor. A
	 * logged-in user's picture comes through setAvatar once it has loaded.
	 */
	public void refresh() {
		AppContext appContext = (AppContext) activity.getApplication();
		if (appContext.isLogin()) {
			nameView.setText(appContext.getLoginResponse().getUsername());
		} else {
			nameView.setText("点击登录");
			avatarView.setImageResource(R.drawable.default_round_head);
		}
	}

	public void setAvatar(Bitmap bitmap) {
		avatarView.setImageBitmap(bitmap);
	}

	/**
	 * Opens the screen of the tapped head or row.
	 */
	private class MenuClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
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
				default:
					intent = new Intent(activity, AboutActivity.class);
					break;
			}
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}
}
