// Stand-in for the Umeng social SDK's sign-in handlers (a sign-in service, not served); written from this project's callers.
package com.umeng.socialize.sso;

import android.util.Log;

/**
 * A platform's sign-in handler; it keeps the app ids and keys it is given.
 */
public class UMSsoHandler {
    public final String[] keys;

    protected UMSsoHandler(String... keys) {
        this.keys = keys;
    }

    /** Adds the handler (logged only). */
    public void e() {
        Log.d("UMSsoHandler", getClass().getSimpleName() + " added");
    }
}
