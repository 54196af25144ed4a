package com.welvolio;

import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;

class BurySuccessCallback extends d<String> {

    final DetailsActivity activity;

    BurySuccessCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e<String> responseInfo) {
        // The reply is not read. The shown and stored counts both become the old count + 1, for
        // example 7 → 8.
        activity.voteState = -1;
        activity.buryText.setText(String.valueOf(activity.news.getBuryCount() + 1));
        activity.buryText.setSelected(true);
        activity.news.setBuryCount(activity.news.getBuryCount() + 1);
    }

    @Override
    public void a(c e, String s) {}
}
