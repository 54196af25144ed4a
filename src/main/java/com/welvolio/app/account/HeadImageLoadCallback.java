/*
 * Gets the avatar bitmap from the xUtils bitmap loader and puts a rounded copy of it into the
 * account fragment's head image view.
 */
package com.welvolio.app.account;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.welvolio.app.util.BitmapUtil;

/**
 * Shows the loaded avatar round in the account screen's head image.
 */
class HeadImageLoadCallback extends DefaultBitmapLoadCallBack<ImageView> {
	final AccountFragment fragment;

	HeadImageLoadCallback(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		// The default callback handles the container first. headImage is set after it, so
		// headImage ends up with the rounded bitmap.
		super.onLoadCompleted(container, uri, bitmap, config, from);
		fragment.headImage.setImageBitmap(BitmapUtil.toRoundBitmap(bitmap));
	}
}
