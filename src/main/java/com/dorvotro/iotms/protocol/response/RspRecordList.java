/*
 * Holds a parameter's records as a flat list of reported_at strings and double values; a value the
 * reply omits reads as 0.0.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/site/record/list: a parameter's records, oldest first.
 */
public class RspRecordList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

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
