package com.welvolio.app.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.DetailsActivity;
import com.welvolio.R;
import com.welvolio.app.adapter.NewsListAdapter;
import com.welvolio.app.bean.NewsItem;
import com.welvolio.app.bean.NewsResponse;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.ToastUtil;

import java.util.ArrayList;

/**
 * The user's favourite articles, newest favourite first, 10 a page. The first page is asked for
 * when the view is made, so every opening of the screen shows the current list; a pull-up asks for
 * the next page. A tap opens the article.
 */
public class FavoriteFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView pullToRefreshList;
	private ListView listView;
	private NewsListAdapter adapter;
	private ArrayList<NewsItem> items = new ArrayList<NewsItem>();
	/**
	 * The last page that has been loaded (pages start at 1).
	 */
	private int page = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.favorite_fragment, container, false);
		pullToRefreshList = (PullToRefreshListView) view.findViewById(R.id.favorite_list);
		pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshList.setOnRefreshListener(this);
		listView = pullToRefreshList.getRefreshableView();
		adapter = new NewsListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getActivity(), DetailsActivity.class);
				intent.putExtra("news", adapter.getNews(position - listView.getHeaderViewsCount()));
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		loadPage(1);
		return view;
	}

	/**
	 * Pull-up: the page after the last one loaded.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPage(page + 1);
	}

	private void loadPage(int pageToLoad) {
		ApiClient.getInstance().getMyCollectionArticleList(pageToLoad,
				new FavoriteListCallback(pageToLoad));
	}

	/**
	 * Appends a page; an empty page leaves the page count as it is, so the next pull-up asks again.
	 */
	private class FavoriteListCallback extends RequestCallBack<String> {
		final int requestedPage;
		final Context context = getActivity().getApplicationContext();

		FavoriteListCallback(int requestedPage) {
			this.requestedPage = requestedPage;
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			NewsResponse response = NewsResponse.fromJson(responseInfo.result);
			if (response.isSuccess()) {
				if (response.getData().size() > 0) {
					items.addAll(response.getData());
					page = requestedPage;
					adapter.notifyDataSetChanged();
				}
			} else {
				ToastUtil.show(context, response.getMessage());
			}
			pullToRefreshList.f();
		}

		@Override
		public void onFailure(HttpException e, String msg) {
			ToastUtil.show(context, msg);
			pullToRefreshList.f();
		}
	}
}
