// Stand-in for the Umeng social SDK's authorisation listener (a sign-in service, not served); written from this project's callers.
package com.umeng.socialize.controller;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Hears how UMSocialService.a(Context, SHARE_MEDIA, listener) ends. onComplete's Bundle holds
 * uid, access_token, screen_name, profile_image_url and gender.
 */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(Bundle values, SHARE_MEDIA platform);

    void onError(Exception error, SHARE_MEDIA platform);

    void onCancel(SHARE_MEDIA platform);
}
