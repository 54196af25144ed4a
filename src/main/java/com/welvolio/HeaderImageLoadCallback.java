package com.welvolio;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lidroid.xutils.a.a.b_2;
import com.lidroid.xutils.a.a.d;
import com.lidroid.xutils.a.c_2;
import com.welvolio.app.util.BitmapUtil;

/**
 * Sets the avatar in the title bar and the sliding menu. The view passed in is not the one
 * updated.
 */
class HeaderImageLoadCallback extends d<ImageView> {

    final MainActivity activity;

    HeaderImageLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ImageView view, String uri, c_2 current, long total, long loadSize) {
        super.a(view, uri, current, total, loadSize);
        // Resets the head background resource after the superclass call.
        activity.topHead.setBackgroundResource(R.drawable.mine_titlebar_btn);
    }

    @Override
    public void a(ImageView container, String uri, Bitmap bitmap, c_2 type, b_2 from) {
        super.a(container, uri, bitmap, type, from);
        Bitmap bm = BitmapUtil.toAvatar(bitmap);
        activity.topHead.setImageBitmap(bm);
        // Both places receive the same converted bitmap.
        activity.slidingMenuHelper.setAvatar(bm);
    }
}
