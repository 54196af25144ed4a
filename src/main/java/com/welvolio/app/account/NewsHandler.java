/*
 * Puts the fragment's items on screen when MSG_SHOW_LIST arrives. It reuses the fragment's adapter
 * or builds a new one over items, and in city mode also switches the adapter to city mode and adds
 * the city header. It then sets the adapter on the list, uses it as the scroll listener, and
 * installs the pinned header view and the item click listener.
 */
package com.welvolio.app.account;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.welvolio.R;
import com.welvolio.app.adapter.NewsListAdapter;

class NewsHandler extends Handler {
    final NewsFragment fragment;

    NewsHandler(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case NewsFragment.MSG_SHOW_LIST:
                fragment.emptyText.setVisibility(View.GONE);
                // Null on the first show and after onDestroyView. The city header is added only
                // here, so showing the list again with an existing adapter does not add a second
                // header.
                if (fragment.adapter == null) {
                    fragment.adapter = new NewsListAdapter(fragment.activity, fragment.items);
                    if (fragment.categoryId == -1) {
                        fragment.adapter.setCityMode(true);
                        fragment.addCityHeader();
                    }
                }
                fragment.listView.setAdapter(fragment.adapter);
                fragment.emptyImage.setVisibility(View.GONE);
                fragment.listView.setOnScrollListener(fragment.adapter);
                fragment.listView.setPinnedHeaderView(LayoutInflater.from(fragment.activity).inflate(
                        R.layout.list_item_section, fragment.listView, false));
                fragment.listView.setOnItemClickListener(new ItemClickListener(NewsHandler.this));
                // The shared top refresh button reloads the page now shown, not the neighbour made last.
                fragment.activity.findViewById(R.id.top_refresh).setOnClickListener(new TopRefreshClickListener(fragment));
                break;
        }
        super.handleMessage(msg);
    }
}
