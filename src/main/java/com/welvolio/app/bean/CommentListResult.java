package com.welvolio.app.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment list of an article: comments of the last day ("new_comments") and older ones
 * ("old_comments"). Both lists are empty, never null, when the reply has none.
 */
public class CommentListResult extends BaseResponse {

	@JSONField(name = "new_comments")
	private List<Comment> newComments = new ArrayList<Comment>();
	@JSONField(name = "old_comments")
	private List<Comment> oldComments = new ArrayList<Comment>();

	public static CommentListResult parse(String text) {
		return parseData(text, CommentListResult.class);
	}

	public List<Comment> getNewComments() {
		return newComments;
	}

	public void setNewComments(List<Comment> newComments) {
		this.newComments = newComments;
	}

	public List<Comment> getOldComments() {
		return oldComments;
	}

	public void setOldComments(List<Comment> oldComments) {
		this.oldComments = oldComments;
	}
}
