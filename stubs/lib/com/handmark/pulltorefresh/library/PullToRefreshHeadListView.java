// Stand-in for the pinned-header list widget that this project's copy of the pull-to-refresh library adds to it (not in the served 2.1.1); written from this project's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull-to-refresh around a PinnedHeaderListView; usable from XML and code.
 */
public class PullToRefreshHeadListView extends PullToRefreshListView {

    public PullToRefreshHeadListView(Context context) {
        super(context);
    }

    public PullToRefreshHeadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        return new PinnedHeaderListView(context);
    }
}
