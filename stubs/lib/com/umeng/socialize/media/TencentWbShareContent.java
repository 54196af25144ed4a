// Stand-in for the Umeng social SDK's TencentWbShareContent (a remote service, not served); written from this project's callers.
package com.umeng.socialize.media;

/**
 * Share content for one platform; kept only.
 */
public class TencentWbShareContent extends BaseShareContent {
}
