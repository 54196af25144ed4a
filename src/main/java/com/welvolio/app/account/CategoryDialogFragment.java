package com.welvolio.app.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.c.b_2;
import com.welvolio.R;
import com.welvolio.app.bean.Category;
import com.welvolio.app.bean.CategoryDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel chooser opened from the home screen's category icon. A tap on one of my channels
 * unbooks it and moves it to the other channels; a tap on another channel books it and moves it to
 * mine. Both lists are saved in CategoryDao after every move. Closing the dialog tells the host
 * activity, which rebuilds its tabs from CategoryDao.
 */
public class CategoryDialogFragment extends DialogFragment {

	/**
	 * Implemented by the host activity; called with true when the dialog is closed.
	 */
	public interface CategoryDialogListener {
		void onTabChanged(Boolean is_clicked);
	}

	List<Category> myCategories = new ArrayList<Category>();
	List<Category> otherCategories = new ArrayList<Category>();
	private CategoryAdapter myAdapter;
	private CategoryAdapter otherAdapter;

	public static CategoryDialogFragment newInstance() {
		return new CategoryDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		CategoryDao dao = CategoryDao.getInstance(getActivity());
		myCategories.addAll(dao.getCategories());
		otherCategories.addAll(dao.getOtherCategories());

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.category_dialog, null);
		GridView myGrid = (GridView) view.findViewById(R.id.category_my_grid);
		GridView otherGrid = (GridView) view.findViewById(R.id.category_other_grid);
		myAdapter = new CategoryAdapter(getActivity(), myCategories);
		otherAdapter = new CategoryAdapter(getActivity(), otherCategories);
		myGrid.setAdapter(myAdapter);
		otherGrid.setAdapter(otherAdapter);

		myGrid.setOnItemClickListener(new MyChannelClickListener(this));
		otherGrid.setOnItemClickListener(new OtherChannelClickListener(this));

		return new AlertDialog.Builder(getActivity())
				.setTitle("频道管理")
				.setView(view)
				.setPositiveButton("完成", null)
				.create();
	}

	/**
	 * Shows the moved channel in its new group and keeps both groups on the device.
	 */
	void saveCategories() {
		myAdapter.notifyDataSetChanged();
		otherAdapter.notifyDataSetChanged();
		try {
			CategoryDao dao = CategoryDao.getInstance(getActivity());
			dao.saveMyCategories(myCategories);
			dao.saveOtherCategories(otherCategories);
		} catch (b_2 e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// When the host itself goes away the dialog is dismissed after the fragment has left it:
		// then there is no tab strip to refresh.
		if (getActivity() != null) {
			((CategoryDialogListener) getActivity()).onTabChanged(true);
		}
	}

	/**
	 * One cell per channel, showing its name.
	 */
	private static class CategoryAdapter extends ArrayAdapter<Category> {

		CategoryAdapter(Context context, List<Category> categories) {
			super(context, R.layout.category_item, categories);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = (TextView) super.getView(position, convertView, parent);
			view.setText(getItem(position).getName());
			return view;
		}
	}
}
