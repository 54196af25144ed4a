package com.welvolio;

import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.welvolio.app.bean.BaseResponse;

import java.io.IOException;

/**
 * On a successful reply, rebuilds the category pager the same way the login broadcast does.
 */
class LoginSuccessCallback extends d<String> {

    final MainActivity activity;

    LoginSuccessCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e<String> responseInfo) {
        try {
            BaseResponse response = BaseResponse.parse(responseInfo.a);
            if (response.isSuccess()) {
                activity.pagerAdapter = activity.new CategoryPagerAdapter(activity.j());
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
    public void a(c error, String msg) {
    }
}
