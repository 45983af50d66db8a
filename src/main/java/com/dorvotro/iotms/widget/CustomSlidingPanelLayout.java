package com.dorvotro.iotms.widget;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.MotionEvent;

/**
 * A sliding pane used for swipe-back: only a drag that starts at the left edge opens it, so pagers
 * and charts in the content keep their horizontal gestures.
 */
public class CustomSlidingPanelLayout extends SlidingPaneLayout {

    private static final float EDGE_RATIO = 0.05f;

    public CustomSlidingPanelLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() > getWidth() * EDGE_RATIO && !isOpen()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
