/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the
 * settings an axis keeps: labels, their formatter and the minimum.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Unlike MPAndroidChart, getLabelCount gives 0 when labels are off, setLabelCount does not clamp
 * to 2–25, and the grid, axis-line, force and granularity settings are only stored.
 */
public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter mFormatter;
    private int mLabelCount = 6;
    private boolean mForceLabels, mDrawGridLines = true, mDrawAxisLine = true, mDrawLabels = true;
    private float mGranularity = 1f;
    private boolean mCustomAxisMin;
    private float mAxisMinimum;

    public void setValueFormatter(IAxisValueFormatter f) {
        mFormatter = f;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mFormatter;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mDrawLabels ? mLabelCount : 0;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    /** Lets the minimum follow the data again. */
    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
