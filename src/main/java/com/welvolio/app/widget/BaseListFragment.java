package com.welvolio.app.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A fragment whose whole view is the pull-to-refresh list that the subclass builds.
 */
public abstract class BaseListFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onCreatePullToRefreshView(inflater, savedInstanceState);
	}

	protected abstract PullToRefreshBase onCreatePullToRefreshView(LayoutInflater inflater, Bundle savedInstanceState);
}
