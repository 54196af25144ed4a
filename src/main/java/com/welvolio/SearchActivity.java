package com.welvolio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.app.adapter.NewsListAdapter;
import com.welvolio.app.base.BaseActivity;
import com.welvolio.app.bean.NewsItem;
import com.welvolio.app.bean.NewsResponse;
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
	private EditText searchInput;

	@ViewInject(R.id.hot_keywords)
	private LinearLayout hotLayout;

	@ViewInject(R.id.search_empty)
	private TextView emptyText;

	@ViewInject(R.id.search_listview)
	private PullToRefreshListView refreshListView;

	private NewsListAdapter adapter;
	private ArrayList<NewsItem> items = new ArrayList<NewsItem>();

	/**
	 * The words of the last search, null before the first one, and the last page loaded for them.
	 */
	private String words;
	private int page;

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
		refreshListView.getRefreshableView().setOnItemClickListener(new ResultClickListener());

		ApiClient.getInstance().getHotSearchKeywords(new HotKeywordsCallback());
	}

	@OnClick(R.id.search_btn)
	public void searchClick(View view) {
		search(searchInput.getText().toString());
	}

	private void search(String text) {
		if (StringUtil.isEmpty(text)) {
			ToastUtil.show(this, "请输入搜索内容！");
			return;
		}
		words = text;
		ApiClient.getInstance().searchArticle(words, 1, new SearchCallback(1));
	}

	/**
	 * Pull-up: the next page of the last search. Before any search the pull just ends.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (words == null) {
			refreshListView.f();
		} else {
			ApiClient.getInstance().searchArticle(words, page + 1, new SearchCallback(page + 1));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Adds one tappable row per keyword of the reply, a JSON array of strings.
	 */
	private class HotKeywordsCallback extends RequestCallBack<String> {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			JSONObject json = JSON.parseObject(responseInfo.result);
			JSONArray keywords = json.getJSONArray("data");
			if (json.getIntValue("code") != 1 || keywords == null) {
				return;
			}
			for (int i = 0; i < keywords.size(); i++) {
				final String keyword = keywords.getString(i);
				TextView row = new TextView(SearchActivity.this);
				row.setText(keyword);
				row.setTextSize(16);
				row.setTextColor(getResources().getColor(R.color.text_dark));
				row.setPadding(0, 12, 0, 12);
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						searchInput.setText(keyword);
						search(keyword);
					}
				});
				hotLayout.addView(row);
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			ToastUtil.show(SearchActivity.this, msg);
		}
	}

	/**
	 * One page of results: page 1 replaces the list, a later page is appended. A later page with
	 * no items leaves the page count where it was.
	 */
	private class SearchCallback extends RequestCallBack<String> {

		private final int requestPage;

		SearchCallback(int requestPage) {
			this.requestPage = requestPage;
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			NewsResponse response = NewsResponse.fromJson(responseInfo.result);
			refreshListView.f();
			if (!response.isSuccess()) {
				ToastUtil.show(SearchActivity.this, response.getMessage());
				return;
			}
			if (requestPage == 1) {
				items.clear();
				hotLayout.setVisibility(View.GONE);
			}
			if (requestPage == 1 || response.getData().size() > 0) {
				page = requestPage;
			}
			items.addAll(response.getData());
			adapter.notifyDataSetChanged();
			emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			refreshListView.f();
			ToastUtil.show(SearchActivity.this, msg);
		}
	}

	/**
	 * Opens the tapped result; the list's header rows come before the results.
	 */
	private class ResultClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ListView listView = refreshListView.getRefreshableView();
			Intent intent = new Intent(SearchActivity.this, DetailsActivity.class);
			intent.putExtra("news", adapter.getNews(position - listView.getHeaderViewsCount()));
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}
}
