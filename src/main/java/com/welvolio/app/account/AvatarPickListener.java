/*
 * Handles the choice from a three-item avatar dialog. Item 0 opens the image gallery with request
 * code 2, item 1 opens the camera with request code 1, and item 2 closes the dialog.
 */
package com.welvolio.app.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * 点击对话框选项的监听器
 */
class AvatarPickListener implements DialogInterface.OnClickListener {

    private Intent pickIntent;

    final Fragment owner;

    AvatarPickListener(Fragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            // Results come back to the owner fragment's onActivityResult, which must tell the
            // gallery and the camera apart by these request codes. Any other index does nothing,
            // since the switch has no default.
            case 0:
                // 从相册选择，请求码 2
                pickIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                owner.startActivityForResult(pickIntent, 2);
                break;
            case 1:
                // 拍照，请求码 1
                pickIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                owner.startActivityForResult(pickIntent, 1);
                break;
            case 2:
                dialog.dismiss();
                break;
        }

    }
}
