/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the
 * text settings shared by the chart's parts.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private int mTextColor;
    private float mTextSize = 10f;

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
