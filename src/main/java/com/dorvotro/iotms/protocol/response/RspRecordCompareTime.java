/*
 * Holds two series of records, day1 and day2, each point a reported_at string and a double value;
 * nothing aligns the two lists point by point.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/site/record/compare/time: the records of two periods.
 */
public class RspRecordCompareTime {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DayBean> day1;
        private List<DayBean> day2;

        public List<DayBean> getDay1() {
            return day1;
        }

        public List<DayBean> getDay2() {
            return day2;
        }

        /**
         * Same shape as RspRecordList.DataBean but a distinct class, so the two cannot be used in
         * place of each other.
         */
        public static class DayBean {

            private String reported_at;
            private double value;

            public String getReported_at() {
                return reported_at;
            }

            public double getValue() {
                return value;
            }
        }
    }
}
