/*
 * Switches an OwnerFragment's four views between states during an image load. When b runs, the
 * loading and progress views show; on failure, only the error view shows; on completion, only the
 * image view shows, and it receives the bitmap.
 */
package com.welvolio.app.account;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

class ImageLoadCallback extends DefaultBitmapLoadCallBack<View> {
	/**
	 * The four views are read through owner on every callback, so they must be set before a load
	 * starts.
	 */
	final OwnerFragment owner;

	ImageLoadCallback(OwnerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void b(View container, String uri, BitmapDisplayConfig options) {
		// Each override calls the superclass first, then changes visibility.
		super.b(container, uri, options);
		owner.loadingView.setVisibility(View.VISIBLE);
		owner.progressView.setVisibility(View.VISIBLE);
		owner.imageView.setVisibility(View.GONE);
		owner.errorView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadFailed(View container, String uri, Drawable drawable) {
		super.onLoadFailed(container, uri, drawable);
		owner.loadingView.setVisibility(View.GONE);
		owner.progressView.setVisibility(View.GONE);
		owner.imageView.setVisibility(View.GONE);
		owner.errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap,
			BitmapDisplayConfig options, BitmapLoadFrom from) {
		super.onLoadCompleted(container, uri, bitmap, options, from);
		owner.loadingView.setVisibility(View.GONE);
		owner.progressView.setVisibility(View.GONE);
		owner.imageView.setVisibility(View.VISIBLE);
		owner.errorView.setVisibility(View.GONE);
		// The bitmap is set on owner.imageView, whichever view the loader passed in as container.
		owner.imageView.setImageBitmap(bitmap);
	}
}
