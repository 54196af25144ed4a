package com.welvolio.app.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The reply of a login, a registration or a profile change: the envelope plus the fields of the
 * user in "data".
 */
public class LoginResponse extends BaseResponse {

	@JSONField(name = "user_id")
	private int userId;
	private String username;
	private String avatar;
	private String description;
	private String mobile;

	public static LoginResponse parse(String text) {
		return parseData(text, LoginResponse.class);
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
