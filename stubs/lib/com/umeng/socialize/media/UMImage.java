// Stand-in for the Umeng social SDK's UMImage (a remote service, not served); written from this project's callers.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A share image: a drawable resource id, an image URL or a Bitmap, with a title (b) and a target
 * URL (c). Kept only.
 */
public class UMImage implements UMediaObject {
    public final Object image;
    public String title;
    public String targetUrl;

    public UMImage(Context context, int resourceId) {
        image = resourceId;
    }

    public UMImage(Context context, String url) {
        image = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        image = bitmap;
    }

    public void b(String title) {
        this.title = title;
    }

    public void c(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
