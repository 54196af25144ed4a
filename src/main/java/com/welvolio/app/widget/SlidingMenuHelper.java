package com.welvolio.app.widget;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.welvolio.MainActivity;
import com.welvolio.R;
import com.welvolio.app.apps.AppContext;

/**
 * Builds the home screen's sliding menu: a head with the user's avatar and name (the account
 * screen when logged in, else the login screen), then rows for my favourites, feedback and about.
 */
public class SlidingMenuHelper {

	final MainActivity activity;
	private final SlidingMenu slidingMenu;
	private final ImageView avatarView;
	private final TextView nameView;

	public SlidingMenuHelper(MainActivity activity) {
		this.activity = activity;
		View menuView = LayoutInflater.from(activity).inflate(R.layout.sliding_menu, null);
		avatarView = (ImageView) menuView.findViewById(R.id.menu_avatar);
		nameView = (TextView) menuView.findViewById(R.id.menu_name);
		MenuClickListener listener = new MenuClickListener(this);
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
}
