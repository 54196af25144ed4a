package com.welvolio.app.account;

/**
 * Runs on its own thread when an empty news page becomes visible. Nothing is kept on the device
 * to fill fragment.items from, so it only asks the handler to bind the list (adapter, scroll and
 * item click listeners) on the main thread. The items themselves come from the server through
 * loadNews, which the fragment starts when its view is made (InitialLoadCallback).
 */
class InitialNewsLoader implements Runnable {
	final NewsFragment fragment;

	InitialNewsLoader(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.obtainMessage(NewsFragment.MSG_SHOW_LIST).sendToTarget();
	}
}
