/*
 * Turns chart x-axis values, counted in minutes from the start of an XInterval, into clock labels;
 * setXInterval must be called before drawing, and the interval's one-day flag chooses an
 * hour-minute label or one that also shows month and day.
 */
package com.dorvotro.iotms.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.dorvotro.iotms.utils.TimeUtils;

import java.util.Date;

public class AnalyseRecordXAxisValueFormatter implements IAxisValueFormatter {

    private XInterval mXInterval;
    /**
     * One Date object is reset and reused for every label.
     */
    private Date      mDate;


    public AnalyseRecordXAxisValueFormatter() {
        mDate = new Date();

    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String format = "";
        try {
            // The cast drops the fraction: a start at 08:00 and value 90.7 gives start plus
            // 5,400,000 ms, which is 09:30; with no interval set, the throw leaves an empty label.
            long time = mXInterval.getStart() + (long) value * 60 * 1000;
            mDate.setTime(time);
            format = mXInterval.isOneDay() ? TimeUtils.getHHmm(mDate) : TimeUtils.getMMddHHmm(mDate);
        } catch (Exception e) {

        }
        return format;
    }

    public void setXInterval(XInterval mXInterval) {
        this.mXInterval = mXInterval;
    }
}
