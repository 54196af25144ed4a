/*
 * Reads a getMyChannel reply through the inherited parseData, taking the two channel arrays as
 * Category lists that CategoryDao's save methods can store.
 */
package com.welvolio.app.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The getMyChannel reply: the user's own channels ("my_channel") and the rest ("other_channel").
 */
public class TouristLoginResponse extends BaseResponse {

	/**
	 * Stays null when the reply lacks the key, because unlike CommentListResult no empty list is
	 * set here.
	 */
	@JSONField(name = "my_channel")
	private List<Category> myCategories;
	@JSONField(name = "other_channel")
	private List<Category> otherCategories;

	public static TouristLoginResponse parse(String text) {
		return parseData(text, TouristLoginResponse.class);
	}

	public List<Category> getMyCategories() {
		return myCategories;
	}

	public void setMyCategories(List<Category> myCategories) {
		this.myCategories = myCategories;
	}

	public List<Category> getOtherCategories() {
		return otherCategories;
	}

	public void setOtherCategories(List<Category> otherCategories) {
		this.otherCategories = otherCategories;
	}
}
