/*
 * When run, passes nine SHARE_MEDIA platforms, from WEIXIN through EMAIL, to socialService.c().a.
 * It then calls socialService.a with the activity and false.
 */
package com.welvolio;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareRunnable implements Runnable {

    final DetailsActivity activity;

    ShareRunnable(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.socialService.c().a
            (SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT,
                SHARE_MEDIA.SMS, SHARE_MEDIA.RENREN, SHARE_MEDIA.EMAIL);
        activity.socialService.a(activity, false); //打开分享
    }
}
