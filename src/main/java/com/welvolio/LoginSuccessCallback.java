/*
 * After an accepted response, rebuilds MainActivity's category pages. A new CategoryPagerAdapter
 * is set on the view pager, and the tab strip is bound to it again, starting at tab 0. A refused
 * response, an unparsable body or a network failure leaves the pages as they were.
 */
package com.welvolio;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.app.bean.BaseResponse;

import java.io.IOException;

class LoginSuccessCallback extends RequestCallBack<String> {

    final MainActivity activity;

    LoginSuccessCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            BaseResponse response = BaseResponse.parse(responseInfo.result);
            if (response.isSuccess()) {
                // The activity.new form is needed because CategoryPagerAdapter is an inner class
                // bound to this MainActivity instance.
                activity.pagerAdapter = activity.new CategoryPagerAdapter(activity.getSupportFragmentManager());
                activity.viewPager.setAdapter(activity.pagerAdapter);
                activity.categoryTabStrip.setViewPager(activity.viewPager, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
