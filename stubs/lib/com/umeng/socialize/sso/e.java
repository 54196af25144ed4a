// Stand-in for a Umeng social sign-in handler known here only by its shrunk name (not served).
package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * A sign-in handler with an app id and key.
 */
public class e extends UMSsoHandler {
    public e(Activity activity, String appId, String appKey) {
        super(appId, appKey);
    }
}
