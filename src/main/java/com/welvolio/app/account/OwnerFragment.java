package com.welvolio.app.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvolio.R;
import com.welvolio.app.util.BitmapUtil;

/**
 * One page of the image viewer: loads the image at its "url" argument. ImageLoadCallback switches
 * between the loading, image and error views; a tap on the error view loads again.
 */
public class OwnerFragment extends Fragment {

	View loadingView;
	View progressView;
	ImageView imageView;
	View errorView;

	public static OwnerFragment newInstance(String url) {
		OwnerFragment fragment = new OwnerFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_page, container, false);
		loadingView = view.findViewById(R.id.image_page_loading);
		progressView = view.findViewById(R.id.image_page_progress);
		imageView = (ImageView) view.findViewById(R.id.image_page_image);
		errorView = view.findViewById(R.id.image_page_error);
		errorView.setOnClickListener(new OwnerClickListener(this));

		loadImage();
		return view;
	}

	/**
	 * (Re)loads the page's image into imageView.
	 */
	void loadImage() {
		BitmapUtil.getBitmapUtils(getActivity()).display(imageView,
				getArguments().getString("url"), new ImageLoadCallback(this));
	}
}
