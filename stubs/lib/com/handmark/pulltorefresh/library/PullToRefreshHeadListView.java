// Stand-in for the pull-to-refresh library's pinned-header list widget (no registry serves it); written from this project's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull-to-refresh around an a_2 (a ListView with a pinned section header); usable from XML and code.
 */
public class PullToRefreshHeadListView extends PullToRefreshListView {

    public PullToRefreshHeadListView(Context context) {
        super(context, null);
    }

    public PullToRefreshHeadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new a_2(context);
    }
}
