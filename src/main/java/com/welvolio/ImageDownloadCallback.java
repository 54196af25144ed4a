/*
 * Reports the result of an image download started from ImageShowActivity. On success it shows the
 * saved file's path, and on failure it shows the error text.
 */
package com.welvolio;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.app.util.ToastUtil;

import java.io.File;

class ImageDownloadCallback extends RequestCallBack<File> {

    final ImageShowActivity activity;

    ImageDownloadCallback(ImageShowActivity activity) {
        this.activity = activity;
    }

    /**
     * responseInfo.result is the downloaded File, and its path is appended to the message.
     */
    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        //保存后提示图片路径
        ToastUtil.show(activity.getApplicationContext(), "下载完成，图片地址：" + responseInfo.result.getPath());
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.show(activity.getApplicationContext(), s);
    }
}
