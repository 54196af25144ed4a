// Stand-in for the Umeng social SDK's WeiXinShareContent (a remote service, not served); written from this project's callers.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Share content for one platform; kept only.
 */
public class WeiXinShareContent extends BaseShareContent {
}
