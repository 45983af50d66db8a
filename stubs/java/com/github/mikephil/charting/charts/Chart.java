/*
 * Stand-in for MPAndroidChart (not served by any registry), written from the app's calls: the chart
 * keeps the data and settings it is given and draws the lines plainly (no animation, zoom or drag).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Keeps the description, legend, right axis and the drag, zoom, grid and max-visible settings it
 * is given, but never draws or applies them, where MPAndroidChart draws the description and
 * legend. Axis labels all use one fixed gray 28-pixel paint, not the axes' own text color and
 * size.
 */
public abstract class Chart extends View {

    /** Paint for the no-data text. */
    public static final int PAINT_INFO = 7;

    private LineData mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private String mNoDataText = "No chart data available.";
    private Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MarkerView mMarker;
    private Entry mHighlighted;
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true, mPinchZoom, mDrawGridBackground;
    private int mMaxVisibleCount = 100;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(28);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlighted = null;
    }

    public LineData getData() {
        return mData;
    }

    /** Drops the data, so the no-data text shows. */
    public void clear() {
        mData = null;
        mHighlighted = null;
        invalidate();
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    /**
     * Only PAINT_INFO is taken here, where MPAndroidChart also takes PAINT_DESCRIPTION.
     */
    public void setPaint(Paint p, int which) {
        if (which == PAINT_INFO) mInfoPaint = p;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** The stand-in does not animate: it just redraws. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    private boolean isEmpty() {
        return mData == null || mData.getEntryCount() == 0;
    }

    private float xMin() {
        float min = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) min = Math.min(min, mData.getDataSetByIndex(i).getXMin());
        return min;
    }

    private float xMax() {
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) max = Math.max(max, mData.getDataSetByIndex(i).getXMax());
        return max;
    }

    private float yMin() {
        // A custom minimum here only lowers the range, because data below it still wins.
        // MPAndroidChart instead uses a set minimum as the bottom of the axis, and without one it
        // adds the axis's top and bottom space, which this chart ignores.
        return mAxisLeft.isAxisMinCustom() ? Math.min(mAxisLeft.getAxisMinimum(), mData.getYMin()) : mData.getYMin();
    }

    private float px(float x) {
        float span = xMax() - xMin();
        return getPaddingLeft() + 60 + (span == 0 ? 0.5f : (x - xMin()) / span) * (getWidth() - getPaddingRight() - getPaddingLeft() - 80);
    }

    private float py(float y) {
        float span = mData.getYMax() - yMin();
        return getHeight() - 40 - (span == 0 ? 0.5f : (y - yMin()) / span) * (getHeight() - 80);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        mPaint.setColor(Color.GRAY);
        float step = (xMax() - xMin()) / Math.max(1, mXAxis.getLabelCount() - 1);
        for (int i = 0; i < mXAxis.getLabelCount() && mXAxis.getValueFormatter() != null; i++) {
            float x = xMin() + step * i;
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(x, mXAxis), px(x), getHeight() - 8, mPaint);
        }
        float ystep = (mData.getYMax() - yMin()) / Math.max(1, mAxisLeft.getLabelCount() - 1);
        for (int i = 0; i < mAxisLeft.getLabelCount() && mAxisLeft.getValueFormatter() != null; i++) {
            float y = yMin() + ystep * i;
            canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(y, mAxisLeft), 4, py(y), mPaint);
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * 2);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (j > 0) {
                    Entry prev = set.getEntryForIndex(j - 1);
                    canvas.drawLine(px(prev.getX()), py(prev.getY()), px(e.getX()), py(e.getY()), mPaint);
                }
                canvas.drawCircle(px(e.getX()), py(e.getY()), set.getCircleRadius(), mPaint);
            }
        }
        if (mHighlighted != null && mMarker != null) {
            mMarker.draw(canvas, px(mHighlighted.getX()), py(mHighlighted.getY()));
        }
    }

    /** A touch highlights the entry of the first line nearest in x, and the marker shows it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty() || mData.getDataSetByIndex(0).getEntryCount() == 0) return false;
        ILineDataSet set = mData.getDataSetByIndex(0);
        Entry nearest = set.getEntryForIndex(0);
        for (int j = 1; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (Math.abs(px(e.getX()) - event.getX()) < Math.abs(px(nearest.getX()) - event.getX())) nearest = e;
        }
        mHighlighted = nearest;
        if (mMarker != null) mMarker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY(), 0));
        invalidate();
        return true;
    }
}
