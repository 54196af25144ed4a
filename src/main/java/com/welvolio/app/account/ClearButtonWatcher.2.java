package com.welvolio.app.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the clear button on any text change. This watcher never hides it, even when the field is
 * emptied.
 */
class ClearButtonWatcher implements TextWatcher {
    final InputFormFragment form;
    private final ImageView clearButton;

    ClearButtonWatcher(InputFormFragment form, ImageView clearButton) {
        this.form = form;
        this.clearButton = clearButton;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
