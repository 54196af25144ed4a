// Stand-in for the pull-to-refresh library's base widget (no registry serves it); written from this project's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A LinearLayout holding a refreshable view and, above it (a ListView's header row), a small label
 * shown while refreshing with the last-updated text. A downward drag that starts or reaches the top
 * of the view, or an upward drag at its bottom, past 60dp, starts a refresh in that direction if
 * the Mode allows it: OnRefreshListener.onRefresh for either direction, OnRefreshListener2.a for
 * pull-down and .b for pull-up. f() ends the refreshing state.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        /** Pull-down (from the start). */
        void a(PullToRefreshBase<V> refreshView);

        /** Pull-up (from the end). */
        void b(PullToRefreshBase<V> refreshView);
    }

    /** What getLoadingLayoutProxy() gives: sets the last-updated text of the refreshing label. */
    public class LoadingLayoutProxy {
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdated = label;
            showState();
        }
    }

    private final T refreshableView;
    private final TextView label;
    private final LoadingLayoutProxy proxy = new LoadingLayoutProxy();
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing;
    private CharSequence lastUpdated;
    private float downY;
    private boolean pulled;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(12);
        label.setPadding(0, 8, 0, 8);
        FrameLayout labelHolder = new FrameLayout(context);
        labelHolder.addView(label);
        if (refreshableView instanceof ListView) {
            ((ListView) refreshableView).addHeaderView(labelHolder, null, false);
        } else {
            addView(labelHolder);
        }
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState();
    }

    protected abstract T createRefreshableView(Context context);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
        listener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        listener2 = listener;
        this.listener = null;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return proxy;
    }

    /** Starts the pull-down path: refreshing state, then the listener, whatever the Mode. */
    public final void setRefreshing(boolean doScroll) {
        refresh(true);
    }

    /** Ends the refreshing state. */
    public final void f() {
        refreshing = false;
        showState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulled = false;
        } else if (!pulled && (event.getActionMasked() == MotionEvent.ACTION_MOVE
                || event.getActionMasked() == MotionEvent.ACTION_UP)) {
            float drag = event.getY() - downY;
            float limit = 60 * getResources().getDisplayMetrics().density;
            if (drag > limit && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)
                    && !refreshableView.canScrollVertically(-1)) {
                pulled = true;
                refresh(true);
            } else if (-drag > limit && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)
                    && !refreshableView.canScrollVertically(1)) {
                pulled = true;
                refresh(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void refresh(boolean fromStart) {
        refreshing = true;
        showState();
        if (listener != null) {
            listener.onRefresh(this);
        } else if (listener2 != null && fromStart) {
            listener2.a(this);
        } else if (listener2 != null) {
            listener2.b(this);
        }
    }

    private void showState() {
        label.setText(lastUpdated == null ? "正在刷新…" : "正在刷新…\n" + lastUpdated);
        label.setVisibility(refreshing ? VISIBLE : GONE);
    }
}
