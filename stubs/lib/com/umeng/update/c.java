// Stand-in for the Umeng update SDK, known here only by its shrunk name (a remote service, not served); plain.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * The update check: there is never an update.
 */
public class c {
    public static void b(boolean value) {
        Log.d("c", "b(" + value + ")");
    }

    public static void c(Context context) {
        Log.i("c", "update check: no update");
    }
}
