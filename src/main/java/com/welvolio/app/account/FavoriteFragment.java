package com.welvolio.app.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvolio.R;
import com.welvolio.app.adapter.NewsListAdapter;
import com.welvolio.app.bean.NewsItem;
import com.welvolio.app.network.ApiClient;

import java.util.ArrayList;

/**
 * The user's favourite articles, newest favourite first, 10 a page. The first page is asked for
 * when the view is made, so every opening of the screen shows the current list; a pull-up asks for
 * the next page. A tap opens the article.
 */
public class FavoriteFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

	PullToRefreshListView pullToRefreshList;
	ListView listView;
	NewsListAdapter adapter;
	ArrayList<NewsItem> items = new ArrayList<NewsItem>();
	/**
	 * The last page that has been loaded (pages start at 1).
	 */
	int page = 0;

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
		listView.setOnItemClickListener(new FavoriteItemClickListener(this));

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
				new FavoriteListCallback(this, pageToLoad));
	}
}
