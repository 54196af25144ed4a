/*
 * Fills the related-news section of DetailsActivity from a news response. Each item becomes an
 * inflated related_item row that shows its title, with a RelatedItemClickListener that opens it.
 * The section is made visible only when at least one item arrived. A refused response or a network
 * failure leaves the section untouched.
 */
package com.welvolio;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.app.bean.NewsItem;
import com.welvolio.app.bean.NewsResponse;

import java.util.List;

class RelatedNewsCallback extends RequestCallBack<String> {

    final DetailsActivity activity;

    RelatedNewsCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        NewsResponse newsResponse = NewsResponse.fromJson(responseInfo.result);
        if (newsResponse.isSuccess()) {
            List<NewsItem> newsItems = newsResponse.getData();
            // A reload (重试 after a failed page) replaces the rows of the earlier one.
            activity.relatedNews.removeAllViews();
            // An empty list from an accepted response still clears the rows, but it leaves the
            // visibility of relatedLayout as it was.
            if (newsItems.size() > 0) {
                for (int i = 0; i < newsItems.size(); i++) {
                    View view = LayoutInflater.from(activity.context).inflate(R.layout.related_item, null);
                    TextView title = (TextView) view.findViewById(R.id.related_title);
                    title.setText(newsItems.get(i).getTitle());
                    // Each row is inserted at index 0, so rows appear in reverse order: items A,
                    // B, C show as C, B, A.
                    activity.relatedNews.addView(view, 0);
                    NewsItem news = newsItems.get(i);
                    view.setOnClickListener(new RelatedItemClickListener(this, news));
                }

                activity.relatedLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
