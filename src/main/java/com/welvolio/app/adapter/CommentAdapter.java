/*
 * Feeds one list view from a flat list of Comment objects in which header entries and real
 * comments are mixed. Each entry's isHeader flag picks both its view type and its layout, so
 * recycled rows are reused only within their own kind.
 */
package com.welvolio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvolio.R;
import com.welvolio.app.bean.Comment;

import java.util.List;

/**
 * Comment rows (user name, time, content), each group led by its header row: "原有评论" for the
 * older comments, "新评论" for the new ones.
 */
public class CommentAdapter extends BaseAdapter {

	/**
	 * View type ids must lie between 0 and getViewTypeCount() minus one, which here means 0 and 1.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_COMMENT = 1;

	private final Context context;
	private final List<Comment> comments;

	public CommentAdapter(Context context, List<Comment> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever comments are inserted before a row.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// With two kinds, ListView keeps a separate recycle pool for each, so the convertView
		// passed to getView is of the same kind as the row.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return comments.get(position).isHeader() ? TYPE_HEADER : TYPE_COMMENT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comment comment = comments.get(position);
		View view = convertView;
		// convertView is reused without checking its layout because getItemViewType keeps headers
		// and comments apart.
		if (comment.isHeader()) {
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.comment_header_item, parent, false);
			}
			TextView headerText = (TextView) view.findViewById(R.id.comment_header_text);
			headerText.setText(comment.isOldComment() ? "原有评论" : "新评论");
		} else {
			// A null convertView means no recycled comment row was available, so a fresh
			// comment_item is inflated.
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
			}
			((TextView) view.findViewById(R.id.comment_username)).setText(comment.getUsername());
			((TextView) view.findViewById(R.id.comment_time)).setText(comment.getCreateTime());
			((TextView) view.findViewById(R.id.comment_content)).setText(comment.getContent());
		}
		return view;
	}
}
