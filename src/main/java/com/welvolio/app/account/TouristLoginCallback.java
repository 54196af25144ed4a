/*
 * Finishes the phone login once the channel request answers. A successful reply replaces the
 * locally stored channel categories with the user's own and the remaining ones. Then, successful
 * or not, it sends a login_action broadcast, sets the isFirstLogin and touristlogin flags and
 * swaps the host activity for MainActivity.
 */
package com.welvolio.app.account;

import android.content.Intent;

import com.lidroid.xutils.c.b_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.MainActivity;
import com.welvolio.app.bean.CategoryDao;
import com.welvolio.app.bean.TouristLoginResponse;
import com.welvolio.app.util.PrefsUtil;

/**
 * 登录后保存频道数据并进入主界面
 */
class TouristLoginCallback extends RequestCallBack<String> {

    final LoginFragment owner;

    TouristLoginCallback(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        TouristLoginResponse response =
                TouristLoginResponse.parse(stringResponseInfo.result);
        if (response.isSuccess()) {
            try {
                // Deleting first keeps old categories from mixing with the newly saved lists.
                CategoryDao.getInstance(owner.getActivity()).deleteAll();
                CategoryDao.getInstance(owner.getActivity()).saveMyCategories(response.getMyCategories());
                CategoryDao.getInstance(owner.getActivity()).saveOtherCategories(response.getOtherCategories());
            } catch (b_2 e) {
                e.printStackTrace();
            }
        }
        //发送登录广播
        owner.getActivity().sendBroadcast(new Intent("login_action"));

        Intent intent = new Intent(owner.getActivity(), MainActivity.class);
        PrefsUtil.put(owner.getActivity(), "isFirstLogin", false);
        PrefsUtil.put(owner.getActivity(), "touristlogin", true);
        owner.getActivity().startActivity(intent);
        owner.getActivity().finish();
    }

    /**
     * A network failure does nothing, with no toast and no navigation, so the user stays on the
     * login screen.
     */
    @Override
    public void onFailure(HttpException error, String s) {
    }
}
