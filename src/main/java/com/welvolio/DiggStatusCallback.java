/*
 * Shows the current user's vote on a news item in DetailsActivity. It reads the counts and
 * attitude from the first entry of the reply's data array and writes the counts to the digg and
 * bury labels. It stores the attitude in voteState and selects the matching button. Any code other
 * than 1 leaves the screen unchanged.
 */
package com.welvolio;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class DiggStatusCallback extends RequestCallBack<String> {

    final DetailsActivity activity;

     DiggStatusCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        com.alibaba.fastjson.JSONObject voteStatusResponse = JSON.parseObject(responseInfo.result);
        //根据code判断是否拿到投票状态
        if (voteStatusResponse.getIntValue("code") == 1) {
            com.alibaba.fastjson.JSONObject voteStatus = voteStatusResponse.getJSONArray("data").getJSONObject(0);
            activity.diggText.setText(voteStatus.getString("digg_count"));
            activity.buryText.setText(voteStatus.getString("bury_count"));
            // An is_attitude of 1 selects digg and -1 selects bury. Any other value, such as 0,
            // selects neither button.
            activity.voteState = voteStatus.getInteger("is_attitude");
            if (activity.voteState == 1) {
                activity.diggText.setSelected(true);
            } else if (activity.voteState == -1) {
                activity.buryText.setSelected(true);
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
    }
}
