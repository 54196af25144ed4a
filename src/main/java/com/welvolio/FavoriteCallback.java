/*
 * Toggles the favourite state of the news item in DetailsActivity once the server accepts a
 * favourite request. The new state is written to the activity, the news item and the favour icon,
 * and the server's message is shown. A refused request or a failure leaves the state as it was.
 */
package com.welvolio;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

class FavoriteCallback extends RequestCallBack<String> {

    final DetailsActivity activity;

    FavoriteCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // fastjson parses the body here, outside the try block. A body it cannot parse therefore
        // throws from this line instead of reaching the IOException handler.
        com.lidroid.xutils.f.d.b(JSON.parseObject(responseInfo.result).toString());
        //收藏成功之后
        try {
            BaseResponse result = BaseResponse.parse(responseInfo.result);
            if (result.isSuccess()) {
                // The state flips only on success: true becomes false and false becomes true.
                if (activity.favored) {
                    activity.favored = false;
                } else {
                    activity.favored = true;
                }

                //重新设置
                activity.news.setFavored(activity.favored);
                activity.favorIcon.setSelected(activity.favored);
                ToastUtil.show(activity.context, result.getMessage());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {}
}
