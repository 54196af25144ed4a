/*
 * Holds one channel's id and name, either built with the two-argument constructor or filled from a
 * reply's channel_id and channel_name keys; CategoryDao stores lists of these as JSON arrays.
 */
package com.welvolio.app.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A news channel, {"channel_id":1,"channel_name":"推荐"}; one tab of the home screen.
 */
public class Category {

	@JSONField(name = "channel_id")
	private int channelId;
	@JSONField(name = "channel_name")
	private String name;

	/**
	 * JSON parsing needs this no-argument constructor, because it creates the object first and
	 * then sets its fields.
	 */
	public Category() {
	}

	public Category(int channelId, String name) {
		this.channelId = channelId;
		this.name = name;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
