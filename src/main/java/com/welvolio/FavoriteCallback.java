package com.welvolio;

import com.alibaba.fastjson.a_2;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

/**
 * Flips the favorite state after a successful reply.
 */
class FavoriteCallback extends d<String> {

    final DetailsActivity activity;

    FavoriteCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e<String> responseInfo) {
        com.lidroid.xutils.f.d.b(a_2.b(responseInfo.a).toString());
        //收藏成功之后
        try {
            BaseResponse result = BaseResponse.parse(responseInfo.a);
            if (result.isSuccess()) {
                // The local flag toggles, true to false and false to true. The news item and the
                // icon then follow the flag.
                if (activity.favorited) {
                    activity.favorited = false;
                } else {
                    activity.favorited = true;
                }

                //重新设置
                activity.news.setFavorited(activity.favorited);
                activity.favorIcon.setSelected(activity.favorited);
                ToastUtil.show(activity.context, result.getMessage());
            }
        } catch (IOException e) {
            // A parse failure leaves the favorite state unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void a(c e, String s) {}
}
