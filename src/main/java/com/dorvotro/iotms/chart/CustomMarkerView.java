/*
 * Marker drawn over a highlighted chart point, showing the entry's attached data object and its y
 * value in one text view placed centred above the point.
 */
package com.dorvotro.iotms.chart;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.dorvotro.iotms.R;

/**
 * 自定义 折线图顶部标注View
 */
public class CustomMarkerView extends MarkerView {
    private TextView mContentTv;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContentTv = (TextView) findViewById(R.id.tv_content_marker_view);
    }

    public CustomMarkerView(Context context, int layoutResource, String color) {
        super(context, layoutResource);
        mContentTv = (TextView) findViewById(R.id.tv_content_marker_view);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        mContentTv.setTextColor(Color.parseColor(color));
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // An entry with data "08:30" and y 12.5 reads (08:30, 12.5); a null data object prints as
        // null.
        mContentTv.setText("(" + e.getData() + ", " + e.getY() + ")"); // set the entry-value as the display text
        super.refreshContent(e, highlight);
        // Half the text width to the left and the full height up centre the text above the point;
        // the sizes are read after super.refreshContent, which measures and lays out the marker.
        setOffset(-mContentTv.getWidth() / 2, -mContentTv.getHeight());
    }

    @Override
    public void setOffset(float offsetX, float offsetY) {
        super.setOffset(offsetX, offsetY);
    }


}
