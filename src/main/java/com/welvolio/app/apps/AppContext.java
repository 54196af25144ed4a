package com.welvolio.app.apps;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.welvolio.app.bean.LoginResponse;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.PrefsUtil;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The application: sets up the settings and the server client when it starts, and keeps the
 * device code and the logged-in user in the preferences.
 */
public class AppContext extends Application {

	private static final Pattern MOBILE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

	@Override
	public void onCreate() {
		super.onCreate();
		initialize();
	}

	/**
	 * Makes sure the singletons exist: the settings and the server client.
	 */
	public void initialize() {
		AppSettings.init(this);
		ApiClient.getInstance().init(this);
	}

	/**
	 * An 11-digit mainland mobile number.
	 */
	public static boolean isMobileNumber(String mobile) {
		return mobile != null && MOBILE_NUMBER.matcher(mobile).matches();
	}

	/**
	 * A random id made on first use and kept on the device.
	 */
	public String getDeviceCode() {
		String deviceCode = (String) PrefsUtil.get(this, "device_code", "");
		if (deviceCode.length() == 0) {
			deviceCode = UUID.randomUUID().toString();
			PrefsUtil.put(this, "device_code", deviceCode);
		}
		return deviceCode;
	}

	public boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True while no theme was saved.
	 */
	public boolean useDefaultTheme() {
		return !PrefsUtil.getPreferences(this).contains("theme");
	}

	public boolean isLogin() {
		return getLoginResponse() != null;
	}

	public void saveLoginInfo(LoginResponse response) {
		PrefsUtil.put(this, "login_response", JSON.toJSONString(response));
	}

	/**
	 * The kept login reply, or null when nobody is logged in.
	 */
	public LoginResponse getLoginResponse() {
		String json = (String) PrefsUtil.get(this, "login_response", null);
		return json == null ? null : JSON.parseObject(json, LoginResponse.class);
	}

	public void clearLoginInfo() {
		PrefsUtil.getPreferences(this).edit().remove("login_response").commit();
	}

	/**
	 * The logged-in user's avatar URL, null when nobody is logged in.
	 */
	public String getAvatarUrl() {
		LoginResponse response = getLoginResponse();
		return response == null ? null : response.getAvatar();
	}

	/**
	 * The logged-in user's id, 0 when nobody is logged in.
	 */
	public int getUserId() {
		LoginResponse response = getLoginResponse();
		return response == null ? 0 : response.getUserId();
	}
}
