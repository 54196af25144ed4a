/*
 * Starts a download of the image at currentIndex in ImageShowActivity. currentIndex must be a
 * valid position in imageUrls, or get throws.
 */
package com.welvolio;

import android.view.View;

class ImageDownloadClickListener implements View.OnClickListener {

    final ImageShowActivity activity;

    ImageDownloadClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadImage(activity.imageUrls.get(activity.currentIndex));
    }
}
