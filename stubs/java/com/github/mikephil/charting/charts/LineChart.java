/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: a line chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class LineChart extends Chart {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
