/*
 * Shows one of four strings chosen by a state index, which SwipeToLoadLayout sets as the pull
 * changes.
 */
package com.dorvotro.iotms.widget.swipetoload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dorvotro.iotms.R;

/**
 * The refresh header of SwipeToLoadLayout: one line of text telling the pull state.
 */
public class SwipeToRefreshView extends TextView {
    static final int PULL = 0;
    static final int RELEASE = 1;
    static final int REFRESHING = 2;
    static final int COMPLETE = 3;
    /**
     * Indexed by the state constants, so their order must match. A state outside 0 to 3 throws.
     */
    private static final int[] TEXTS = {R.string.pull_to_refresh, R.string.release_to_refresh,
            R.string.refreshing, R.string.refresh_complete};

    public SwipeToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // A minimum of 60 dp, which is 120 px at density 2.
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setState(PULL);
    }

    void setState(int state) {
        setText(TEXTS[state]);
    }
}
