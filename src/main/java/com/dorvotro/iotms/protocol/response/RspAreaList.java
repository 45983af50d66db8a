/*
 * Holds a list of areas, each with a name, a code and a nested StatisticBean of four counts. Only
 * name and code have setters, so callers can edit those, while the counts come only from the
 * parsed reply.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/area/{province,city,district}/list: areas with their site counts.
 */
public class RspAreaList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String code;
        private StatisticBean statistic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Returns null when the reply has no statistic for the area.
         */
        public StatisticBean getStatistic() {
            return statistic;
        }

        public static class StatisticBean {

            /**
             * Each count stays 0 when its key is absent from the reply.
             */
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
    }
}
