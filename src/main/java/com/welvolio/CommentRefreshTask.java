/*
 * When run, marks the pull-to-refresh on the CommentActivity list as complete.
 */
package com.welvolio;

class CommentRefreshTask implements Runnable {

    final CommentActivity activity;

    CommentRefreshTask(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListView.onRefreshComplete();
    }
}
