/*
 * Holds a chart's time range in milliseconds and a size, and records whether the range fits inside
 * one calendar day so axis labels can leave out the date.
 */
package com.dorvotro.iotms.chart;

import com.dorvotro.iotms.application.Constants;

import java.util.Date;

public class XInterval {

    long mStart;
    long mEnd;
    int  mSize;
    private boolean mIsOneDay;


    public void setStart(long start) {
        mStart = start;
    }

    public long getStart() {
        return mStart;
    }

    public long getEnd() {
        return mEnd;
    }

    public void setEnd(long end) {
        mEnd = end;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int size) {
        mSize = size;
    }

    /**
     * Only this method sets the one-day flag; setStart and setEnd leave it as it was. Day of month
     * is compared in the default time zone, so 23:00 to 01:00 the next day gives false while 08:00
     * to 20:00 on the same day gives true.
     */
    public void setInterval(long start, long end) {
        mStart = start;
        mEnd = end;
        // 同一天且跨度不足 24 小时
        mIsOneDay = new Date(mStart).getDate() == new Date(mEnd).getDate() && (mEnd - mStart) < Constants.MSEC_A_DAY;
    }

    public boolean isOneDay() {
        return mIsOneDay;
    }
}
