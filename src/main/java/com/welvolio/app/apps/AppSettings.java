package com.welvolio.app.apps;

import android.content.Context;

import com.welvolio.app.util.PrefsUtil;

/**
 * The reader's settings, kept in the preferences: push on or off, picture mode (2 = no
 * pictures), font size (1 to 4, 1 = normal) and the list colours.
 */
public class AppSettings {

	private static AppSettings instance;

	private final Context context;

	private AppSettings(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		instance = new AppSettings(context.getApplicationContext());
	}

	public static AppSettings getInstance(Context context) {
		if (instance == null) {
			init(context);
		}
		return instance;
	}

	public boolean isPushEnabled() {
		return (Boolean) PrefsUtil.get(context, "push_enabled", false);
	}

	public int getPictureMode() {
		return (Integer) PrefsUtil.get(context, "picture_mode", 0);
	}

	public int getFontSize() {
		return (Integer) PrefsUtil.get(context, "font_size", 1);
	}

	public int getPrimaryColor() {
		return (Integer) PrefsUtil.get(context, "primary_color", 0xff333333);
	}

	public int getSecondaryColor() {
		return (Integer) PrefsUtil.get(context, "secondary_color", 0xff999999);
	}
}
