package com.welvolio;

import com.alibaba.fastjson.a_2;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;

/**
 * Restores the vote counts and the user's earlier vote for this news item.
 */
class DiggStatusCallback extends d<String> {

    final DetailsActivity activity;

     DiggStatusCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e<String> responseInfo) {
        com.alibaba.fastjson.e voteStatusResponse = a_2.b(responseInfo.a);
        //根据code判断是否拿到投票状态
        if (voteStatusResponse.n("code") == 1) {
            com.alibaba.fastjson.e voteStatus = voteStatusResponse.e("data").a(0);
            activity.diggText.setText(voteStatus.w("digg_count"));
            activity.buryText.setText(voteStatus.w("bury_count"));
            // A voteState of 1 selects digg and -1 selects bury. Any other value selects neither
            // and leaves existing selections as they are.
            activity.voteState = voteStatus.m("is_attitude");
            if (activity.voteState == 1) {
                activity.diggText.setSelected(true);
            } else if (activity.voteState == -1) {
                activity.buryText.setSelected(true);
            }
        }
    }

    @Override
    public void a(c e, String s) {
    }
}
