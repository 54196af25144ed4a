package com.welvolio.app.account;

import android.content.Intent;

import com.lidroid.xutils.c.b_2;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.welvolio.MainActivity;
import com.welvolio.app.bean.CategoryDao;
import com.welvolio.app.bean.TouristLoginResponse;
import com.welvolio.app.util.PrefsUtil;

/**
 * 登录后保存频道数据并进入主界面
 */
class TouristLoginCallback extends d<String> {

    final LoginFragment owner;

    TouristLoginCallback(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(e<String> stringResponseInfo) {
        TouristLoginResponse response =
                TouristLoginResponse.parse(stringResponseInfo.a);
        if (response.isSuccess()) {
            try {
                CategoryDao.getInstance(owner.q()).deleteAll();
                CategoryDao.getInstance(owner.q()).saveMyCategories(response.getMyCategories());
                CategoryDao.getInstance(owner.q()).saveOtherCategories(response.getOtherCategories());
            } catch (b_2 e) {
                e.printStackTrace();
            }
        }
        //发送登录广播
        owner.q().sendBroadcast(new Intent("login_action"));

        Intent intent5 = new Intent(owner.q(), MainActivity.class);
        PrefsUtil.put(owner.q(), "isFirstLogin", false);
        PrefsUtil.put(owner.q(), "touristlogin", true);
        owner.q().startActivity(intent5);
        owner.q().finish();
    }

    @Override
    public void a(c error, String s) {
    }
}
