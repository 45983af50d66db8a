/*
 * Holds a period's statements in data and the footer figures in statistic. Both lists sit at the
 * top level of the reply, so either one can be null on its own when the reply omits it.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/site/statement/list: a period's statements and the footer figures.
 */
public class RspStatementList {

    private List<DataBean> data;
    private List<StatisticBean> statistic;

    public List<DataBean> getData() {
        return data;
    }

    public List<StatisticBean> getStatistic() {
        return statistic;
    }

    public static class DataBean {

        private int type;
        private String statement_period;
        private String updated_at;
        private double value;

        public int getType() {
            return type;
        }

        public String getStatement_period() {
            return statement_period;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public double getValue() {
            return value;
        }
    }

    public static class StatisticBean {

        /**
         * interval and total are text, unlike the double values in data, so the footer shows them
         * as sent, without arithmetic.
         */
        private String interval;
        private String total;

        public String getInterval() {
            return interval;
        }

        public String getTotal() {
            return total;
        }
    }
}
