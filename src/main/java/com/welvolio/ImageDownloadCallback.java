package com.welvolio;

import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.welvolio.app.util.ToastUtil;

import java.io.File;

/**
 * Toasts the downloaded file's path, or the error text.
 */
class ImageDownloadCallback extends d<File> {

    final ImageShowActivity activity;

    ImageDownloadCallback(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e<File> responseInfo) {
        //保存后提示图片路径
        ToastUtil.show(activity.getApplicationContext(), "下载完成，图片地址：" + responseInfo.a.getPath());
    }

    @Override
    public void a(c e, String s) {
        // Toasts use the application context, not the activity.
        ToastUtil.show(activity.getApplicationContext(), s);
    }
}
