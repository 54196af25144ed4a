package com.welvolio.app.account;

import android.view.View;

/**
 * Each click calls loadImage on the owning fragment; repeated taps repeat the call.
 */
class OwnerClickListener implements View.OnClickListener {
	final OwnerFragment owner;

	OwnerClickListener(OwnerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.loadImage();
	}
}
