// Stand-in for xUtils 2's BitmapDisplayConfig (no registry serves xUtils 2); written from this project's callers.
package com.lidroid.xutils.bitmap;

import android.graphics.drawable.Drawable;

/**
 * Placeholders for BitmapUtils.display: a(...) sets the one shown while loading, b(...) the one
 * shown when loading fails. (MainActivity sets both to the same drawable, so the callers do not
 * tell which letter is which; this order is the stand-in's choice.)
 */
public class BitmapDisplayConfig {
    public Drawable loadingDrawable;
    public Drawable failedDrawable;

    public void a(Drawable drawable) {
        loadingDrawable = drawable;
    }

    public void b(Drawable drawable) {
        failedDrawable = drawable;
    }
}
