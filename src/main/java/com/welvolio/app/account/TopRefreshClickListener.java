/*
 * Lets the shared top refresh button run the same pull-down refresh as the list, on this
 * fragment's pull-to-refresh view.
 */
package com.welvolio.app.account;

import android.view.View;

class TopRefreshClickListener implements View.OnClickListener {

    final NewsFragment fragment;

    TopRefreshClickListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPullDownToRefresh(fragment.pullToRefreshList);
    }
}
