package com.welvolio;

import com.umeng.socialize.bean.h;

class ShareRunnable implements Runnable {

    final DetailsActivity activity;

    ShareRunnable(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Passes nine platform constants, in this order, before the share call below.
        activity.socialService.c().a
            (h.WEIXIN, h.WEIXIN_CIRCLE,
                h.QQ, h.QZONE,
                h.SINA, h.TENCENT,
                h.SMS, h.RENREN, h.EMAIL);
        activity.socialService.a(activity, false); //打开分享
    }
}
