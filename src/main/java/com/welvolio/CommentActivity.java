/*
 * Shows the comment list for the article whose id arrives in the "news_id" intent extra. Comments
 * are requested through ApiClient on creation and on each retry press, with a CommentLoadCallback
 * that receives this activity; a pull at the end of the list runs a CommentRefreshTask on the UI
 * thread instead. The list, adapter, empty and alternate views are package-visible fields, and the
 * callback and task are handed the activity.
 */
package com.welvolio;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.app.adapter.CommentAdapter;
import com.welvolio.app.base.BaseActivity;
import com.welvolio.app.bean.Comment;
import com.welvolio.app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 *
 */
public class CommentActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	@ViewInject(R.id.title)
	private TextView titleView;

	@ViewInject(R.id.comment_listview)
	PullToRefreshListView refreshListView;

	@ViewInject(R.id.alt_view)
	LinearLayout altView;

	@ViewInject(R.id.retry)
	private Button retryButton;

	@ViewInject(R.id.comment_empty_view)
	LinearLayout emptyView;

	private ListView listView;

	CommentAdapter commentAdapter;
	
	Context context;
	
	private String newsId;

	List<Comment> comments = new ArrayList<Comment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_comment);
		initTitleBar(true);
		ViewUtils.inject(this);

		init();
	}

	private void init() {
		
		context = this;
		titleView.setText(R.string.comment);
		// Read once in init; if the extra is absent this is null and that null goes to every load.
		newsId = getIntent().getStringExtra("news_id");
		// Only pulling up at the bottom of the list triggers onRefresh; pulling down at the top
		// does nothing.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshListView.setOnRefreshListener(this);
		listView = refreshListView.getRefreshableView();
		
		loadComments();
	}

	@OnClick(R.id.retry)
	public void RetryClick(View view) {
		loadComments();
	}


	private void loadComments() {
		
		ApiClient.getInstance().getArticleCommentList(newsId, new CommentLoadCallback(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		// runOnUiThread runs the task at once when called on the UI thread and posts it otherwise.
		runOnUiThread(new CommentRefreshTask(this));
	}

}
