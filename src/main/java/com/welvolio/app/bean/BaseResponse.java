package com.welvolio.app.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

/**
 * The envelope of every server reply, {"code":1,"message":"...","data":...}. Code 1 means success,
 * 0 failure, and the message says why.
 */
public class BaseResponse {

	private int code;
	private String message;

	/**
	 * Reads only the envelope. Text that is not JSON comes out as an IOException.
	 */
	public static BaseResponse parse(String text) throws IOException {
		try {
			return JSON.parseObject(text, BaseResponse.class);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Reads the envelope of text, and the fields of its "data" object into the same instance. A
	 * reply without a data object gives an instance with the type's defaults.
	 */
	static <T extends BaseResponse> T parseData(String text, Class<T> type) {
		JSONObject json = JSON.parseObject(text);
		JSONObject data = json.getJSONObject("data");
		if (data == null) {
			data = new JSONObject();
		}
		T response = data.toJavaObject(type);
		response.setCode(json.getIntValue("code"));
		response.setMessage(json.getString("message"));
		return response;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isSuccess() {
		return code == 1;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
