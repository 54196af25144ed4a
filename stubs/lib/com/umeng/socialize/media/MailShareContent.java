// Stand-in for the Umeng social SDK's MailShareContent (a remote service, not served); written from this project's callers.
package com.umeng.socialize.media;

/**
 * Share content for mail; a(String) sets its title. Kept only.
 */
public class MailShareContent extends BaseShareContent {

    public MailShareContent(UMImage image) {
        a(image);
    }

    public void a(String title) {
        b(title);
    }
}
