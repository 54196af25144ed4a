package com.welvolio.app.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply whose "data" is an array of news items: a news list page, the related articles, a
 * search or favourites page, or the one-item array of getArticleInfo.
 */
public class NewsResponse extends BaseResponse {

	private List<NewsItem> data;

	/**
	 * getData of the result is an ArrayList and never null; a reply without items gives an empty
	 * one.
	 */
	public static NewsResponse fromJson(String text) {
		NewsResponse response = JSON.parseObject(text, NewsResponse.class);
		if (response.data == null) {
			response.data = new ArrayList<NewsItem>();
		}
		return response;
	}

	public List<NewsItem> getData() {
		return data;
	}

	public void setData(List<NewsItem> data) {
		this.data = data;
	}
}
