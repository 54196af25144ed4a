// Stand-in for the pinned-header ListView that this project's copy of the pull-to-refresh library adds to it (not in the served 2.1.1); written from this project's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that draws the view given to setPinnedHeaderView over its top edge for the first
 * visible adapter row, as an adapter implementing PinnedHeaderAdapter says. Header rows of the
 * list get none.
 */
public class PinnedHeaderListView extends ListView {

    /** The adapter's side of the pinned header. */
    public interface PinnedHeaderAdapter {
        /** Header state for an adapter row: 0 hidden, 1 pinned at the top, 2 pinned and pushed up by the next row. */
        int getPinnedHeaderState(int position);

        /** Fills the header for an adapter row; alpha is 255, less while it is pushed up. */
        void configurePinnedHeader(View header, int position, int alpha);
    }

    private View pinnedHeader;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public void setPinnedHeaderView(View view) {
        pinnedHeader = view;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        if (pinnedHeader == null || !(adapter instanceof PinnedHeaderAdapter) || position < 0 || position >= adapter.getCount()) {
            return;
        }
        PinnedHeaderAdapter contract = (PinnedHeaderAdapter) adapter;
        int state = contract.getPinnedHeaderState(position);
        if (state == 0) {
            return;
        }
        int width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        pinnedHeader.measure(width, height);
        int headerHeight = Math.max(1, pinnedHeader.getMeasuredHeight());
        int bottom = getChildCount() > 0 ? getChildAt(0).getBottom() : headerHeight;
        int y = state == 2 && bottom < headerHeight ? bottom - headerHeight : 0;
        contract.configurePinnedHeader(pinnedHeader, position, 255 * (headerHeight + y) / headerHeight);
        pinnedHeader.measure(width, height);
        pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
        canvas.save();
        canvas.translate(0, y);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }
}
