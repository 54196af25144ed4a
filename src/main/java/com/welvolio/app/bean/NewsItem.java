/*
 * Carries one article's fields as fastjson fills them from a reply, with the JSONField names
 * mapping the reply's snake_case keys onto these fields; NewsResponse.fromJson builds lists of
 * these items.
 */
package com.welvolio.app.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One article of a news list. Serializable, because screens hand it on in the "news" extra.
 */
public class NewsItem implements Serializable {

	/**
	 * Fixed at 1 so that an item serialized into the "news" extra reads back into this same class.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String summary;
	private String digest;
	private String url;
	@JSONField(name = "image_url")
	private String imageUrl;
	@JSONField(name = "publish_time")
	private String publishTime;
	/**
	 * The int counts stay 0 when the reply has no such key.
	 */
	@JSONField(name = "digg_count")
	private int diggCount;
	@JSONField(name = "bury_count")
	private int buryCount;
	@JSONField(name = "comment_count")
	private int commentCount;
	/**
	 * A Boolean, not a boolean, so it stays null when the reply has no "favored" key, which tells
	 * "unknown" apart from false.
	 */
	private Boolean favored;
	/**
	 * Maps the same channel_id key as Category, so an item can be matched to its tab by comparing
	 * the two ids.
	 */
	@JSONField(name = "channel_id")
	private int channelId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public int getDiggCount() {
		return diggCount;
	}

	public void setDiggCount(int diggCount) {
		this.diggCount = diggCount;
	}

	public int getBuryCount() {
		return buryCount;
	}

	public void setBuryCount(int buryCount) {
		this.buryCount = buryCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * May return null; unboxing the result straight into a boolean then throws a
	 * NullPointerException.
	 */
	public Boolean getFavored() {
		return favored;
	}

	public void setFavored(Boolean favored) {
		this.favored = favored;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
}
