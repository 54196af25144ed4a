package com.welvolio.app.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A comment on an article. A header entry (isHeader) is not from the server: it starts the group
 * of old or new comments in the list.
 */
public class Comment {

	private int id;
	private String content;
	private String username;
	private String avatar;
	@JSONField(name = "create_time")
	private String createTime;
	private boolean header;
	private boolean oldComment;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public boolean isHeader() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	public boolean isOldComment() {
		return oldComment;
	}

	public void setOldComment(boolean oldComment) {
		this.oldComment = oldComment;
	}
}
