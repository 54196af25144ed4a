/*
 * Puts the user's avatar into the head view of MainActivity's title bar and into the sliding menu.
 * Each call to a, which receives total and current values, sets the default title-bar drawable as
 * the head's background. When the bitmap arrives it is rounded once, and that same rounded bitmap
 * goes to both places.
 */
package com.welvolio;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.welvolio.app.util.BitmapUtil;

class HeaderImageLoadCallback extends DefaultBitmapLoadCallBack<ImageView> {

    final MainActivity activity;

    HeaderImageLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ImageView view, String uri, BitmapDisplayConfig config, long total, long current) {
        super.a(view, uri, config, total, current);
        activity.topHead.setBackgroundResource(R.drawable.mine_titlebar_btn);
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        super.onLoadCompleted(container, uri, bitmap, config, from);
        // Rounding happens once, so the title bar and the menu share one bitmap.
        Bitmap bm = BitmapUtil.toRoundBitmap(bitmap);
        activity.topHead.setImageBitmap(bm);
        activity.slidingMenuHelper.setAvatar(bm);
    }
}
