/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: one point
 * of a line, with the object the app attaches to it.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float mX, mY;
    private final Object mData;

    public Entry(float x, float y, Object data) {
        mX = x;
        mY = y;
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public Object getData() {
        return mData;
    }
}
