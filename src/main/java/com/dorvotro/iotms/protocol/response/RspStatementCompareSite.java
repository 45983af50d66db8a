/*
 * Holds two series of statements, site1 and site2, each point a numeric type, a statement_period
 * string and a double value.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/site/statement/compare/site: the statements of two sites.
 */
public class RspStatementCompareSite {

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

            /**
             * An int, matching the int type that AppBizService's statement requests send; this
             * class gives its values no meaning.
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
