/*
 * Holds two series of records side by side, site1 and site2, each point a reported_at string and a
 * double value. The lists are separate, so nothing here makes their lengths or times line up.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/site/record/compare/site: the records of two sites.
 */
public class RspRecordCompareSite {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SiteBean> site1;
        private List<SiteBean> site2;

        public List<SiteBean> getSite1() {
            return site1;
        }

        public List<SiteBean> getSite2() {
            return site2;
        }

        public static class SiteBean {

            private String reported_at;
            /**
             * A double, unlike the text values of the statistic parameters, and 0.0 when the reply
             * omits it.
             */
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
