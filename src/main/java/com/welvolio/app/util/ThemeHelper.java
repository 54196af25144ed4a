package com.welvolio.app.util;

import android.app.Activity;
import android.content.Context;

import com.welvolio.R;

/**
 * The app's themes by index (0 is AppTheme, the only one) and the index saved under "theme".
 */
public class ThemeHelper {

	private static final int[] THEMES = { R.style.AppTheme };

	/**
	 * Must run before setContentView, so that the inflated views take the theme.
	 */
	public static void applyTheme(Activity activity, int index) {
		activity.setTheme(THEMES[index]);
	}

	public static int getSavedTheme(Context context) {
		return (Integer) PrefsUtil.get(context, "theme", 0);
	}
}
