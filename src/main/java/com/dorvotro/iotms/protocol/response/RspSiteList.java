/*
 * Holds one page of sites, each with id, name, area code, address, description, an int status and
 * optional latest values. The outer class and every nested bean implement Serializable because
 * Java serialization throws NotSerializableException on any reachable object that does not; the
 * list instances must be serializable at run time as well.
 */
package com.dorvotro.iotms.protocol.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET /v1.0/site/list; cached by DbBizService, so it and its beans are Serializable.
 */
public class RspSiteList implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long id;
        private String name;
        private String area_code;
        private String address;
        private String description;
        private int status;
        /**
         * Carries the latest values that requestSiteList asks for with statisticFlag 1; with flag
         * 0 it can stay null, so check before use.
         */
        private StatisticBean statistic;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * name and area_code are the only fields with setters, so these two can be changed in
         * place on a site that is already held.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public int getStatus() {
            return status;
        }

        public StatisticBean getStatistic() {
            return statistic;
        }

        public static class StatisticBean implements Serializable {

            private String updated_at;
            private List<ParametersBean> parameters;

            public String getUpdated_at() {
                return updated_at;
            }

            public List<ParametersBean> getParameters() {
                return parameters;
            }

            public static class ParametersBean implements Serializable {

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
