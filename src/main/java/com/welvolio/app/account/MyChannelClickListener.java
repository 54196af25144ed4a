package com.welvolio.app.account;

import android.view.View;
import android.widget.AdapterView;

import com.welvolio.app.bean.Category;
import com.welvolio.app.network.ApiClient;

/**
 * A tap on one of my channels moves it to the other channels and unbooks it.
 */
class MyChannelClickListener implements AdapterView.OnItemClickListener {
	final CategoryDialogFragment fragment;

	MyChannelClickListener(CategoryDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Category category = fragment.myCategories.remove(position);
		fragment.otherCategories.add(category);
		fragment.saveCategories();
		ApiClient.getInstance().unbookChannel(category.getName(),
				String.valueOf(category.getChannelId()), new ChannelBookCallback(fragment));
	}
}
