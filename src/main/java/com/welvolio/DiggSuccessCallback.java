package com.welvolio;

import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;

class DiggSuccessCallback extends d<String> {

    final DetailsActivity activity;

    DiggSuccessCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e<String> responseInfo) {
        // The reply is not read. The shown and stored counts both become the old count + 1, for
        // example 41 → 42.
        activity.voteState = 1;
        activity.diggText.setText(String.valueOf(activity.news.getDiggCount() + 1));
        activity.diggText.setSelected(true);
        activity.news.setDiggCount(activity.news.getDiggCount() + 1);
    }

    @Override
    public void a(c e, String s) {}
}
