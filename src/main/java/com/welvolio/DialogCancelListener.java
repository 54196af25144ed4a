/*
 * Dismisses the AlertDialog it was given each time the view it is attached to is clicked, and does
 * nothing else.
 */
package com.welvolio;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final DetailsActivity activity;
    private final AlertDialog dialog;

    DialogCancelListener(DetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
