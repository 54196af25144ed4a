/*
 * Starts an ArticleRefreshTask on the fragment's pull-to-refresh list when the top button is
 * clicked, then calls setRefreshing(false) on that list.
 */
package com.welvolio.app.account;

import android.view.View;

class ArticleRefreshClickListener implements View.OnClickListener {
    final ArticleListFragment fragment;

    ArticleRefreshClickListener(ArticleListFragment articleListFragment) {
        fragment = articleListFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.new ArticleRefreshTask(fragment.pullToRefreshList).execute();
        fragment.pullToRefreshList.setRefreshing(false);
    }
}
