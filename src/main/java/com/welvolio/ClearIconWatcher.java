package com.welvolio;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.welvolio.app.base.BaseActivity;

/**
 * Shows the clear button while the field holds text.
 */
class ClearIconWatcher implements TextWatcher {

    final BaseActivity activity;

    private final ImageView clearButton;

    ClearIconWatcher(BaseActivity activity, ImageView clearButton) {
        this.activity = activity;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit: an emptied field hides the button again.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
