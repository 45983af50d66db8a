/*
 * Holds the home page reply: site counts by state, grouped statistic values, and counters for
 * unread notifications and alarmed exceptions. Fields mirror the reply's snake_case keys and have
 * no setters. A key the reply leaves out keeps its Java default: null for objects and lists, 0 for
 * the int counters.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/statistic: the home page figures.
 */
public class RspHome {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SiteBean site;
        private List<StatisticBean> statistic;
        private int unread_notification;
        private int alarmed_exception;

        public SiteBean getSite() {
            return site;
        }

        public List<StatisticBean> getStatistic() {
            return statistic;
        }

        public int getUnread_notification() {
            return unread_notification;
        }

        public int getAlarmed_exception() {
            return alarmed_exception;
        }

        /**
         * Counts of sites overall and per state; nothing here ties total to the other three, so
         * read each as sent.
         */
        public static class SiteBean {

            private int total;
            private int online;
            private int offline;
            private int alarmed;

            public int getTotal() {
                return total;
            }

            public int getOnline() {
                return online;
            }

            public int getOffline() {
                return offline;
            }

            public int getAlarmed() {
                return alarmed;
            }
        }

        public static class StatisticBean {

            private String group;
            private List<ParametersBean> parameters;

            public String getGroup() {
                return group;
            }

            public List<ParametersBean> getParameters() {
                return parameters;
            }

            public static class ParametersBean {

                /**
                 * key, value and symbol are all kept as text exactly as the reply sends them, so a
                 * value is not a number until someone parses it.
                 */
                private String key;
                private String value;
                private String symbol;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }

                public String getSymbol() {
                    return symbol;
                }
            }
        }
    }
}
