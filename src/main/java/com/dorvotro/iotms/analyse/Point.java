/*
 * Turns chart samples from several statement and record response types into one shape: a time
 * label plus a float value. Statement beans build the label with DateUtils.formatTime from their
 * type and period or update time, and record beans take an hour-and-minute label from an RFC
 * timestamp through TimeUtils.getHHmmFromRFC. getPoint picks the matching constructor by runtime
 * type, and convert applies it to a whole raw list so callers can pass any of these response
 * lists.
 */
package com.dorvotro.iotms.analyse;

import com.dorvotro.iotms.protocol.response.RspRecordCompareSite;
import com.dorvotro.iotms.protocol.response.RspRecordCompareTime;
import com.dorvotro.iotms.protocol.response.RspRecordList;
import com.dorvotro.iotms.protocol.response.RspStatementCompareSite;
import com.dorvotro.iotms.protocol.response.RspStatementCompareTime;
import com.dorvotro.iotms.protocol.response.RspStatementList;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.DateUtils;
import com.dorvotro.iotms.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class Point {

    public String mTime;
    /**
     * Each source value is cast from double to float, so digits beyond about seven significant
     * figures are lost (123456789.0 is stored as 123456792).
     */
    public float mValue;//值


    public Point(String time, double value) {
        mTime = time;
        mValue = (float) value;
    }

    public Point(RspStatementCompareSite.DataBean.SiteBean siteBean) {
        mTime = DateUtils.formatTime(siteBean.getType(), siteBean.getStatement_period());
        mValue = (float) siteBean.getValue();
    }

    public Point(RspRecordCompareSite.DataBean.SiteBean siteBean) {
        mTime = TimeUtils.getHHmmFromRFC(siteBean.getReported_at());
        mValue = (float) siteBean.getValue();
    }

    public Point(RspStatementList.DataBean data) {
        mTime = DateUtils.formatTime(data.getType(), data.getUpdated_at());
        mValue = (float) data.getValue();
    }

    public Point(RspRecordList.DataBean data) {
        mTime = TimeUtils.getHHmmFromRFC(data.getReported_at());
        mValue = (float) data.getValue();
    }

    public Point(RspRecordCompareTime.DataBean.DayBean data) {
        mTime = TimeUtils.getHHmmFromRFC(data.getReported_at());
        mValue = (float) data.getValue();
    }

    public Point(RspStatementCompareTime.DataBean.DayBean data) {
        mTime = DateUtils.formatTime(data.getType(), data.getStatement_period());
        mValue = (float) data.getValue();
    }

    /**
     * Checks the six bean types in a fixed order and returns on the first instanceof match; no two
     * branches can match the same object.
     */
    public static Point getPoint(Object object) {
        if (object instanceof RspStatementCompareSite.DataBean.SiteBean) {
            return new Point((RspStatementCompareSite.DataBean.SiteBean) object);

        } else if (object instanceof RspRecordList.DataBean) {
            return new Point((RspRecordList.DataBean) object);

        } else if (object instanceof RspStatementList.DataBean) {
            return new Point((RspStatementList.DataBean) object);

        } else if (object instanceof RspRecordCompareSite.DataBean.SiteBean) {
            return new Point((RspRecordCompareSite.DataBean.SiteBean) object);

        } else if (object instanceof RspRecordCompareTime.DataBean.DayBean) {
            return new Point((RspRecordCompareTime.DataBean.DayBean) object);

        } else if (object instanceof RspStatementCompareTime.DataBean.DayBean) {
            return new Point((RspStatementCompareTime.DataBean.DayBean) object);

        }
        // A null or unrecognised object still yields a point, with an empty label and zero value,
        // so convert's output is never shorter than its input.
        return new Point("", 0);
    }


    /**
     * Takes a raw List because the element type differs by response; output keeps input order and
     * size, e.g. three record beans give three points with HH:mm labels.
     */
    public static ArrayList<Point> convert(List lists) {
        ArrayList<Point> points = new ArrayList<>();
        // When AppUtils.isCollectionEmpty reports the list empty, the method returns a new empty
        // list rather than null.
        if (!AppUtils.isCollectionEmpty(lists)) {
            for (int i = 0; i < lists.size(); i++) {
                points.add(getPoint(lists.get(i)));
            }
        }

        return points;
    }
}
