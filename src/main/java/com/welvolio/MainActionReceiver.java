/*
 * Receives broadcasts for MainActivity and acts on their action string. A subscription change
 * calls onTabChanged(false). A login rebuilds the category pager the same way LoginSuccessCallback
 * does. A logout calls fetchUserInfo, and any other action is ignored.
 */
package com.welvolio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainActionReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainActionReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent with no action gives null here, and calling equals on null throws.
        if (action.equals("subcribe_action")) {
            //订阅栏目
            activity.onTabChanged(false);
        } else if (action.equals("login_action")) {
            //登录成功
            //加载登录之后的首页
            activity.pagerAdapter = activity.new CategoryPagerAdapter(activity.getSupportFragmentManager());
            activity.viewPager.setAdapter(activity.pagerAdapter);
            activity.categoryTabStrip.setViewPager(activity.viewPager, 0);
        } else if (action.equals("logout_action")) {
            //退出登录
            activity.fetchUserInfo();
        }
    }
}
