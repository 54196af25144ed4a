// Stand-in for the Umeng analytics SDK's MobclickAgent (a remote service, not served); plain: it only logs.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Logs page and session events locally; sends nothing.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }
}
