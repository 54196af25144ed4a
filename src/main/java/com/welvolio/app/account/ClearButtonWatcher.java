package com.welvolio.app.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the clear button while the field holds text, and hides it when the field is emptied.
 */
class ClearButtonWatcher implements TextWatcher {
  final RegisterFragment owner;
  private final ImageView clearButton;

  ClearButtonWatcher(RegisterFragment owner, ImageView clearButton) {
    this.owner = owner;
    this.clearButton = clearButton;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
