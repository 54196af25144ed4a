package com.welvolio;

import com.lidroid.xutils.c.b_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welvolio.app.bean.CategoryDao;
import com.welvolio.app.bean.TouristLoginResponse;
import com.welvolio.app.util.ToastUtil;

/**
 * Channel list reply on the home screen: keeps my and the other channels in CategoryDao, then
 * rebuilds the tabs and pages from them, starting at the first tab.
 */
class MainInitCallback extends RequestCallBack<String> {

    final MainActivity activity;

    MainInitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        TouristLoginResponse response = TouristLoginResponse.parse(responseInfo.result);
        if (response.isSuccess()) {
            CategoryDao dao = CategoryDao.getInstance(activity.getApplicationContext());
            try {
                dao.deleteAll();
                dao.saveMyCategories(response.getMyCategories());
                dao.saveOtherCategories(response.getOtherCategories());
            } catch (b_2 e) {
                e.printStackTrace();
            }
            CategoryRefreshTask.reloadPages(activity, null);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(activity, msg);
    }
}
