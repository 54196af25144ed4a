/*
 * Moves a tapped channel from the other list to the end of my channels, saves both lists, then
 * books it on the server. This is the reverse of MyChannelClickListener.
 */
package com.welvolio.app.account;

import android.view.View;
import android.widget.AdapterView;

import com.welvolio.app.bean.Category;
import com.welvolio.app.network.ApiClient;

/**
 * A tap on another channel moves it to my channels and books it.
 */
class OtherChannelClickListener implements AdapterView.OnItemClickListener {
	final CategoryDialogFragment fragment;

	OtherChannelClickListener(CategoryDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// position indexes otherCategories directly. remove shifts each later channel down by one.
		Category category = fragment.otherCategories.remove(position);
		fragment.myCategories.add(category);
		// Saved before the request is sent, so the new order is stored without waiting for the
		// server.
		fragment.saveCategories();
		ApiClient.getInstance().bookChannel(category.getName(),
				String.valueOf(category.getChannelId()), new ChannelBookCallback(fragment));
	}
}
