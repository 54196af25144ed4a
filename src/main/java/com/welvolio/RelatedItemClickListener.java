/*
 * Opens DetailsActivity for one related news item, passing the item as the "news" extra and
 * sliding the new screen in from the right. It reaches the current activity through the
 * RelatedNewsCallback that created it.
 */
package com.welvolio;

import android.content.Intent;
import android.view.View;

import com.welvolio.app.bean.NewsItem;

class RelatedItemClickListener implements View.OnClickListener {

    final RelatedNewsCallback callback;

    private final NewsItem news;

    RelatedItemClickListener(RelatedNewsCallback callback, NewsItem news) {
        this.callback = callback;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.activity.context, DetailsActivity.class);
        intent.putExtra("news", news);
        callback.activity.startActivity(intent);
        callback.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
