// Stand-in for the pull-to-refresh library's pinned-header ListView, known here by its shrunk name (the library is not served).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that draws the view given to setPinnedHeaderView over its top edge for the first
 * visible adapter row, as an adapter implementing a_3 says. Header rows of the list get none.
 */
public class a_2 extends ListView {

    /** The adapter's side of the pinned header. */
    public interface a_3 {
        /** Header state for an adapter row: 0 hidden, 1 pinned at the top, 2 pinned and pushed up by the next row. */
        int a(int position);

        /** Fills the header for an adapter row; alpha is 255, less while it is pushed up. */
        void a(View header, int position, int alpha);
    }

    private View pinnedHeader;

    public a_2(Context context) {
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
        if (pinnedHeader == null || !(adapter instanceof a_3) || position < 0 || position >= adapter.getCount()) {
            return;
        }
        a_3 contract = (a_3) adapter;
        int state = contract.a(position);
        if (state == 0) {
            return;
        }
        int width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        pinnedHeader.measure(width, height);
        int headerHeight = Math.max(1, pinnedHeader.getMeasuredHeight());
        int bottom = getChildCount() > 0 ? getChildAt(0).getBottom() : headerHeight;
        int y = state == 2 && bottom < headerHeight ? bottom - headerHeight : 0;
        contract.a(pinnedHeader, position, 255 * (headerHeight + y) / headerHeight);
        pinnedHeader.measure(width, height);
        pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
        canvas.save();
        canvas.translate(0, y);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }
}
