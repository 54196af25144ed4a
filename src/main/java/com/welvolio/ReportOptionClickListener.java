package com.welvolio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A tap on a report reason checks it and unchecks the other rows, and makes it the selected
 * reason.
 */
class ReportOptionClickListener implements View.OnClickListener {

    final ReportActivity activity;

    private final ImageView checkBox;
    private final TextView text;

    ReportOptionClickListener(ReportActivity activity, ImageView checkBox, View view, TextView text) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.optionsLayout.getChildCount(); i++) {
            View row = activity.optionsLayout.getChildAt(i);
            // Only the reason rows have a check image; other children of the layout are skipped.
            View rowCheck = row.findViewById(R.id.check_btn);
            if (rowCheck != null) {
                rowCheck.setSelected(false);
            }
        }
        checkBox.setSelected(true);
        activity.selectedReason = text.getText().toString();
    }
}
