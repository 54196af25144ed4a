package com.welvolio;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.app.adapter.NewsListAdapter;
import com.welvolio.app.base.BaseActivity;
import com.welvolio.app.bean.NewsItem;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.StringUtil;
import com.welvolio.app.util.ToastUtil;

import java.util.ArrayList;

/**
 * 搜索界面: the hot keywords from the server, each of which searches when tapped, and the articles
 * found for the typed words, page 1 first and the next page on a pull-up.
 */
public class SearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	@ViewInject(R.id.title)
	private TextView titleView;

	@ViewInject(R.id.search_input)
	EditText searchInput;

	@ViewInject(R.id.hot_keywords)
	LinearLayout hotLayout;

	@ViewInject(R.id.search_empty)
	TextView emptyText;

	@ViewInject(R.id.search_listview)
	PullToRefreshListView refreshListView;

	NewsListAdapter adapter;
	ArrayList<NewsItem> items = new ArrayList<NewsItem>();

	/**
	 * The words of the last search, null before the first one, and the last page loaded for them.
	 */
	private String words;
	int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		initTitleBar(true);
		ViewUtils.inject(this);

		titleView.setText("搜索");
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshListView.setOnRefreshListener(this);
		adapter = new NewsListAdapter(this, items);
		refreshListView.setAdapter(adapter);
		refreshListView.getRefreshableView().setOnItemClickListener(new SearchResultClickListener(this));

		ApiClient.getInstance().getHotSearchKeywords(new HotKeywordsCallback(this));
	}

	@OnClick(R.id.search_btn)
	public void searchClick(View view) {
		search(searchInput.getText().toString());
	}

	void search(String text) {
		if (StringUtil.isEmpty(text)) {
			ToastUtil.show(this, "请输入搜索内容！");
			return;
		}
		words = text;
		ApiClient.getInstance().searchArticle(words, 1, new SearchCallback(this, 1));
	}

	/**
	 * Pull-up: the next page of the last search. Before any search the pull just ends.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (words == null) {
			refreshListView.onRefreshComplete();
		} else {
			ApiClient.getInstance().searchArticle(words, page + 1, new SearchCallback(this, page + 1));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
