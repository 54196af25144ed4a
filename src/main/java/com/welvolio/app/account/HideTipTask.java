package com.welvolio.app.account;

import android.view.View;

class HideTipTask implements Runnable {
    final ShowTipTask pShowTipTask;

    HideTipTask(ShowTipTask showTipTask) {
        pShowTipTask = showTipTask;
    }

    @Override
    public void run() {
        // Reaches the fragment through ShowTipTask to hide the tip it showed.
        pShowTipTask.fragment.notifyLayout.setVisibility(View.GONE);
    }
}
