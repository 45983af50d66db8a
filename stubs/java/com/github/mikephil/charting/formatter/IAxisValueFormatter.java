/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: makes the
 * label of an axis value.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
