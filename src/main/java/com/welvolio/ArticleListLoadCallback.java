package com.welvolio;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.bean.BaseResponse;

import java.io.IOException;

/**
 * Reply of the phone login that MainActivity replays at start from the kept two-field
 * login_info. On success, rebuilds the category pager the same way the login broadcast does.
 */
class ArticleListLoadCallback extends RequestCallBack<String> {

    final MainActivity activity;

    ArticleListLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            BaseResponse response = BaseResponse.parse(responseInfo.result);
            if (response.isSuccess()) {
                activity.pagerAdapter = activity.new CategoryPagerAdapter(activity.getSupportFragmentManager());
                activity.viewPager.setAdapter(activity.pagerAdapter);
                // Resets the tab strip to the first page.
                activity.categoryTabStrip.setViewPager(activity.viewPager, 0);
            }
        } catch (IOException e) {
            // A parse failure keeps the current pager.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
