/*
 * Backs an image ViewPager with one OwnerFragment per URL. FragmentStatePagerAdapter may drop
 * fragments far from the current page, keep only their state, and create them again through
 * getItem.
 */
package com.welvolio.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvolio.app.account.OwnerFragment;

import java.util.ArrayList;

/**
 * One image page (OwnerFragment) per picture URL.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

	private final ArrayList<String> imageUrls;

	public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
		super(fm);
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Fragment getItem(int position) {
		// The URL travels in the fragment's arguments, so a recreated page loads the same image
		// again.
		return OwnerFragment.newInstance(imageUrls.get(position));
	}
}
