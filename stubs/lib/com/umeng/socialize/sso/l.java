// Stand-in for a Umeng social sign-in handler known here only by its shrunk name (not served).
package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * A sign-in handler with an app id, key and secret.
 */
public class l extends UMSsoHandler {
    public l(Activity activity, String appId, String appKey, String appSecret) {
        super(appId, appKey, appSecret);
    }
}
