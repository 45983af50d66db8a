/*
 * Stand-in for the Fragmentation library's SwipeBackFragment (not served by any registry): a drag
 * that starts at the left edge and goes past a third of the width pops the fragment.
 */
package me.yokeyword.fragmentation_swipeback;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    protected View attachToSwipeBack(View view) {
        FrameLayout layout = new FrameLayout(view.getContext()) {
            private float mDownX = -1;

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    mDownX = ev.getX() < getWidth() / 20f ? ev.getX() : -1;
                }
                return mDownX >= 0 && ev.getAction() == MotionEvent.ACTION_MOVE;
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_UP && mDownX >= 0 && ev.getX() - mDownX > getWidth() / 3f) {
                    mDownX = -1;
                    pop();
                }
                return mDownX >= 0;
            }
        };
        layout.addView(view);
        return layout;
    }
}
