/*
 * Keeps a clear icon in step with a text field on the password-reset screen. The icon is visible
 * while the field holds at least one character and gone once it is empty.
 */
package com.welvolio.app.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

class ForgetClearWatcher implements TextWatcher {
  final MobileForgetFragment owner;
  private final ImageView clearIcon;

  ForgetClearWatcher(MobileForgetFragment owner, ImageView clearIcon) {
    this.owner = owner;
    this.clearIcon = clearIcon;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
