package com.welvolio.app.util;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;

/**
 * The app's side of the social service: one service per screen, because each screen sets its own
 * share text and contents on it.
 */
public class ShareHelper {

	private final UMSocialService socialService;

	public ShareHelper(Activity activity) {
		socialService = new UMSocialService();
	}

	public UMSocialService getSocialService() {
		return socialService;
	}
}
