// Stand-in for the Umeng analytics SDK's setup calls known here only by their shrunk names (not served); plain: it only logs.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

/**
 * The four analytics setup calls of MainActivity.setupUmeng; each is logged, nothing is sent.
 */
public class f {
    public static void e(boolean value) {
        Log.d("f", "e(" + value + ")");
    }

    public static void b(boolean value) {
        Log.d("f", "b(" + value + ")");
    }

    public static void d(boolean value) {
        Log.d("f", "d(" + value + ")");
    }

    public static void d(Context context) {
        Log.d("f", "d(" + context.getClass().getSimpleName() + ")");
    }
}
