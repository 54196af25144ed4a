/*
 * Shows the notify banner with the item count filled into ss_pattern_update, then posts
 * HideTipTask on this thread's looper to hide it two seconds later.
 */
package com.welvolio.app.account;

import android.os.Handler;
import android.view.View;

import com.welvolio.R;

class ShowTipTask implements Runnable {
    final NewsFragment fragment;

    ShowTipTask(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void run() {
        fragment.notifyText.setText(String.format(fragment.getString(R.string.ss_pattern_update), fragment.items.size()));
        fragment.notifyLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new HideTipTask(this), 2000);
    }
}
