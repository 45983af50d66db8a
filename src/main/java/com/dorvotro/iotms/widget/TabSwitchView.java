/*
 * Builds one equal-width text segment for each page of the ViewPager's adapter and wires each tap
 * to that page. A page-change listener keeps the highlight in step, and select() repaints all
 * segments from a single position.
 */
package com.dorvotro.iotms.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvotro.iotms.R;

/**
 * A segmented switch bound to a ViewPager: one segment per page, titled by the adapter's page
 * titles. Tapping a segment shows its page; the selected segment follows the pager.
 */
public class TabSwitchView extends LinearLayout {

    public TabSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Call after the pager has its adapter. */
    public void setViewPager(final ViewPager viewPager) {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // An adapter with no pages leaves the switch with no segments.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView segment = new TextView(getContext());
            segment.setText(adapter.getPageTitle(i));
            segment.setGravity(Gravity.CENTER);
            // The listener needs a final copy of the index, because the loop variable keeps
            // changing.
            final int page = i;
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            // Width 0 with weight 1 gives every segment an equal share of the row.
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Paints the starting selection, since the listener fires only on later page changes.
        select(viewPager.getCurrentItem());
    }

    /**
     * The selected segment gets a blue background and white text, and the rest get white with
     * blue. A position outside the children selects none.
     */
    private void select(int position) {
        int blue = ContextCompat.getColor(getContext(), R.color.blue);
        int white = ContextCompat.getColor(getContext(), R.color.white);
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            segment.setSelected(i == position);
            segment.setBackgroundColor(i == position ? blue : white);
            segment.setTextColor(i == position ? white : blue);
        }
    }
}
