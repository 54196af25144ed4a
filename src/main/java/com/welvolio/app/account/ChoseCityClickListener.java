/*
 * Listener that NewsFragment.addCityHeader puts on the city tip text; it holds the fragment but
 * leaves clicks unhandled.
 */
package com.welvolio.app.account;

import android.view.View;

class ChoseCityClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    ChoseCityClickListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onClick(View v) {
        // No action on click.
    }
}
