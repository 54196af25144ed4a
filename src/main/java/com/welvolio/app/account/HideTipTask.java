/*
 * Hides the update banner that ShowTipTask showed, reaching the fragment through that task, which
 * posts it two seconds later.
 */
package com.welvolio.app.account;

import android.view.View;

class HideTipTask implements Runnable {
    final ShowTipTask showTipTask;

    HideTipTask(ShowTipTask showTipTask) {
        this.showTipTask = showTipTask;
    }

    @Override
    public void run() {
        showTipTask.fragment.notifyLayout.setVisibility(View.GONE);
    }
}
