// Stand-in for xUtils 2's BitmapLoadCallBack (no registry serves xUtils 2); written from this project's callers.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * What BitmapUtils.display tells, on the main thread: b when loading starts, a with the progress,
 * then onLoadCompleted or onLoadFailed.
 */
public abstract class BitmapLoadCallBack<T extends View> {

    public void b(T container, String uri, BitmapDisplayConfig config) {
    }

    public void a(T container, String uri, BitmapDisplayConfig config, long total, long current) {
    }

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
            BitmapLoadFrom from);

    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
