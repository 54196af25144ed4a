/*
 * Opens DetailsActivity for a tapped news row, passes the item in a "news" extra and slides the
 * new screen in from the right. Positions count leading list rows ahead of the news rows, so they
 * are shifted before getNews is called.
 */
package com.welvolio.app.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvolio.DetailsActivity;
import com.welvolio.R;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final NewsHandler handler;

    ItemClickListener(NewsHandler newsHandler) {
        handler = newsHandler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(handler.fragment.activity, DetailsActivity.class);
        // City mode has one more leading row, the city header. There, position 0 is ignored and
        // position 3 opens news 1; in other modes position 1 opens news 0.
        if (handler.fragment.categoryId == -1) {
            if (position != 0) {
                i.putExtra("news", handler.fragment.adapter.getNews(position - 2));
                handler.fragment.startActivity(i);
                handler.fragment.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else {
            i.putExtra("news", handler.fragment.adapter.getNews(position - 1));
            handler.fragment.startActivity(i);
            handler.fragment.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
