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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every edit: an emptied field hides the button again.
        clearButton.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
