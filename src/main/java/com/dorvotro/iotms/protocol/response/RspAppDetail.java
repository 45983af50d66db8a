/*
 * Holds the app version reply in a nested DataBean. The fields are private and have no setters, so
 * only a reflection-based JSON parser can fill them. Any key missing from the reply leaves its
 * getter returning null.
 */
package com.dorvotro.iotms.protocol.response;

/**
 * Reply of GET /v1.0/app/detail: the published app version.
 */
public class RspAppDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String current_version;
        private String min_version;
        private String upgrade_title;
        private String upgrade_summary;
        private String upgrade_url;

        public String getCurrent_version() {
            return current_version;
        }

        public String getMin_version() {
            return min_version;
        }

        public String getUpgrade_title() {
            return upgrade_title;
        }

        public String getUpgrade_summary() {
            return upgrade_summary;
        }

        public String getUpgrade_url() {
            return upgrade_url;
        }
    }
}
