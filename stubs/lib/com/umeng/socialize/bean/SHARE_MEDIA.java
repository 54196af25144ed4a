// Stand-in for the Umeng social SDK's SHARE_MEDIA (a remote service, not served); written from this project's callers.
package com.umeng.socialize.bean;

/**
 * The platforms, with the names the share panel shows.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博"),
    TENCENT("腾讯微博"), SMS("短信"), RENREN("人人网"), EMAIL("邮件");

    /** The name the share panel shows. */
    public final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }
}
