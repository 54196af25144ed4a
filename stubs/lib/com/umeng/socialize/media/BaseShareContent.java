// Stand-in for the Umeng social SDK's per-platform share content (a remote service, not served); written from this project's callers.
package com.umeng.socialize.media;

/**
 * What is shared on one platform: text (e), title (b), summary (c, or d), media (a). Kept only.
 */
public class BaseShareContent {
    public String text;
    public String title;
    public String summary;
    public UMediaObject media;

    public void e(String text) {
        this.text = text;
    }

    public void b(String title) {
        this.title = title;
    }

    public void c(String summary) {
        this.summary = summary;
    }

    public void d(String summary) {
        this.summary = summary;
    }

    public void a(UMediaObject media) {
        this.media = media;
    }
}
