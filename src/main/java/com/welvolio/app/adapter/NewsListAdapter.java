package com.welvolio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PinnedHeaderListView;
import com.welvolio.R;
import com.welvolio.app.apps.AppSettings;
import com.welvolio.app.bean.NewsItem;

import java.util.ArrayList;

/**
 * News rows (title, summary, digg and comment counts) over the given list, which the callers
 * refill in place. On a pinned-header list the header shows the publish day of the top row.
 */
public class NewsListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

	private final Context context;
	private final ArrayList<NewsItem> items;
	private int primaryColor;
	private int secondaryColor;
	/**
	 * Set for the city channel, whose list carries the city tip as an extra header row.
	 */
	private boolean cityMode;
	/**
	 * True while a pull-down reload runs; the pinned header is hidden meanwhile.
	 */
	private boolean refreshing;

	public NewsListAdapter(Context context, ArrayList<NewsItem> items) {
		this.context = context;
		this.items = items;
		AppSettings settings = AppSettings.getInstance(context);
		primaryColor = settings.getPrimaryColor();
		secondaryColor = settings.getSecondaryColor();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public NewsItem getNews(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.news_list_item, parent, false);
		}
		NewsItem news = items.get(position);
		TextView titleText = (TextView) view.findViewById(R.id.news_title);
		TextView summaryText = (TextView) view.findViewById(R.id.news_summary);
		titleText.setText(news.getTitle());
		titleText.setTextColor(primaryColor);
		summaryText.setText(news.getSummary());
		summaryText.setTextColor(secondaryColor);
		((TextView) view.findViewById(R.id.news_digg_count)).setText("顶 " + news.getDiggCount());
		((TextView) view.findViewById(R.id.news_comment_count)).setText("评论 " + news.getCommentCount());
		return view;
	}

	public void setCityMode(boolean cityMode) {
		this.cityMode = cityMode;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		notifyDataSetChanged();
	}

	/**
	 * Title and summary text colours.
	 */
	public void setColors(int primary, int secondary) {
		primaryColor = primary;
		secondaryColor = secondary;
		notifyDataSetChanged();
	}

	/**
	 * Pinned header state of a row: hidden while refreshing, pushed up by the next row when that
	 * row starts another day, else pinned.
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		if (refreshing) {
			return 0;
		}
		if (position + 1 < items.size() && !getDay(position).equals(getDay(position + 1))) {
			return 2;
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		TextView sectionText = (TextView) header.findViewById(R.id.section_text);
		sectionText.setText(getDay(position));
		sectionText.setTextColor(Color.argb(alpha, 0x88, 0x88, 0x88));
	}

	/**
	 * The date part of a row's publish time ("yyyy-MM-dd HH:mm:ss").
	 */
	private String getDay(int position) {
		String time = items.get(position).getPublishTime();
		if (time == null) {
			return "";
		}
		return time.length() > 10 ? time.substring(0, 10) : time;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * The pinned-header list redraws its header for the new top row itself as it scrolls.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
