// Stand-in for an xUtils 2 log class known here only by its shrunk name (xUtils 2 is not served).
package com.lidroid.xutils.f;

import android.util.Log;

/**
 * Debug log.
 */
public class d {
    public static void b(String message) {
        Log.d("d", message);
    }
}
