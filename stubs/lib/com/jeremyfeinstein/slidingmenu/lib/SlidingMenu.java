// Stand-in for the SlidingMenu library (no registry serves it); written from this project's callers.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an activity's content and a menu view. Shown, the menu takes the left four fifths and the
 * content moves right beside it; hidden, the menu is GONE and the content is back in place.
 */
public class SlidingMenu extends FrameLayout {
    private final FrameLayout content;
    private View menu;

    public SlidingMenu(Context context) {
        super(context);
        content = new FrameLayout(context);
        addView(content);
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        menu.setClickable(true);
        menu.setVisibility(GONE);
        addView(menu);
    }

    /** Moves the activity's content views into this view and puts this view in their place. */
    public void attachToActivity(Activity activity) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            content.addView(child);
        }
        parent.addView(this);
    }

    /** Shows the menu. */
    public void b() {
        int width = getWidth() * 4 / 5;
        menu.getLayoutParams().width = width;
        menu.setVisibility(VISIBLE);
        content.setTranslationX(width);
    }

    /** Shows the content only. */
    public void d() {
        menu.setVisibility(GONE);
        content.setTranslationX(0);
    }

    /** Whether the menu shows. */
    public boolean f() {
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    public void toggle() {
        if (f()) {
            d();
        } else {
            b();
        }
    }
}
