/*
 * Holds the tabs in add order and tracks one current index, which starts at 0, so the first tab
 * added is shown selected. Each tab's click listener remembers the index the tab was added at and
 * calls select. select updates the highlight and then notifies the listener.
 */
package com.dorvotro.iotms.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of tabs under the main pages. The first tab is selected; a tap on another selects it,
 * a tap on the selected one reports a reselect.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The index is fixed at add time and captured by the click listener below.
        final int position = mTabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        tab.setSelected(position == mCurrentPosition);
        mTabs.add(tab);
        // A width of 0 with weight 1 gives every tab an equal share of the row.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    private void select(int position) {
        // With no listener set, taps change nothing, not even the highlight.
        if (mListener == null) {
            return;
        }
        if (position == mCurrentPosition) {
            mListener.onTabReselected(position);
            return;
        }
        // Example: current is 0 and tab 2 is tapped. Tab 0 is cleared, tab 2 is set, then
        // onTabSelected(2, 0) is called, followed by onTabUnselected(0).
        int prePosition = mCurrentPosition;
        mCurrentPosition = position;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mListener.onTabSelected(position, prePosition);
        mListener.onTabUnselected(prePosition);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public BottomBarTab getTab(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
