/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the chart's
 * description text.
 */
package com.github.mikephil.charting.components;

import android.graphics.Paint;

public class Description extends ComponentBase {

    private String mText = "Description Label";
    private float mX, mY;
    private Paint.Align mTextAlign = Paint.Align.RIGHT;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }

    public void setTextAlign(Paint.Align align) {
        mTextAlign = align;
    }
}
