package com.welvolio.app.util;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * Holds the app's one HttpUtils and the cookie store it keeps the session cookie (PHPSESSID) in;
 * ApiClient reads and clears the same store.
 */
public class HttpHelper {

	public static CookieStore cookieStore = new BasicCookieStore();

	private static HttpUtils httpUtils;

	public static HttpUtils getHttpUtils(Context context) {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
			httpUtils.configCookieStore(cookieStore);
		}
		return httpUtils;
	}
}
