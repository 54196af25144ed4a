// Stand-in for the Baidu push SDK's PushManager (a device/server service, not served); plain: it only records the start.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

/**
 * Records that push work was started and with which key; receives nothing.
 */
public class PushManager {
    public static boolean started;
    public static String apiKey;

    public static void startWork(Context context, int loginType, String key) {
        started = true;
        apiKey = key;
        Log.i("PushManager", "push work started, key " + key);
    }
}
