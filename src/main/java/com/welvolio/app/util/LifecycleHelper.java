package com.welvolio.app.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Activity lifecycle hooks: logs each creation, and whether it restores a saved state.
 */
public class LifecycleHelper {

	private static final String TAG = "LifecycleHelper";

	public static void onCreate(Activity activity, Bundle savedInstanceState) {
		Log.i(TAG, activity.getClass().getSimpleName()
				+ (savedInstanceState == null ? " created" : " re-created from saved state"));
	}
}
