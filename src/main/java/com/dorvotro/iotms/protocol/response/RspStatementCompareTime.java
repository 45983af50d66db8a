/*
 * Holds two series of statements, day1 and day2, each point a numeric type, a statement_period
 * string and a double value, shaped like the site comparison but a separate class.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/site/statement/compare/time: the statements of two periods.
 */
public class RspStatementCompareTime {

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

        public static class DayBean {

            /**
             * Missing keys leave type 0 and value 0.0, which cannot be told apart from real zeros.
             */
            private int type;
            private String statement_period;
            private double value;

            public int getType() {
                return type;
            }

            public String getStatement_period() {
                return statement_period;
            }

            public double getValue() {
                return value;
            }
        }
    }
}
