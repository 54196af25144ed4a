package com.welvolio.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvolio.DetailsActivity;
import com.welvolio.R;
import com.welvolio.app.apps.AppSettings;

/**
 * The font sizes of the details screen's "more" sheet, levels 1 to 4. A tap sets the page's text
 * zoom and keeps the level (pref "font_size") for the next articles; the current level is checked.
 */
public class MoreMenuAdapter extends BaseAdapter {

	private static final String[] FONT_NAMES = {"小", "中", "大", "特大"};

	final DetailsActivity activity;
	int currentLevel;

	public MoreMenuAdapter(DetailsActivity activity) {
		this.activity = activity;
		currentLevel = AppSettings.getInstance(activity).getFontSize();
	}

	@Override
	public int getCount() {
		return FONT_NAMES.length;
	}

	@Override
	public Object getItem(int position) {
		return FONT_NAMES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.more_menu_item, parent, false);
		}
		int level = position + 1;
		((TextView) view.findViewById(R.id.more_menu_text)).setText(FONT_NAMES[position]);
		view.findViewById(R.id.more_menu_check).setVisibility(level == currentLevel ? View.VISIBLE : View.INVISIBLE);
		view.setOnClickListener(new FontSizeClickListener(this, level));
		return view;
	}
}
