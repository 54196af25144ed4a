package com.welvolio.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, "welvolio". A value is stored and read as the type of the value
 * or the default given: Boolean, Integer, else String.
 */
public class PrefsUtil {

	public static final String FILE_NAME = "welvolio";

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.commit();
	}

	public static Object get(Context context, String key, Object defaultValue) {
		SharedPreferences preferences = getPreferences(context);
		if (defaultValue instanceof Boolean) {
			return preferences.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return preferences.getInt(key, (Integer) defaultValue);
		} else {
			return preferences.getString(key, (String) defaultValue);
		}
	}
}
