/*
 * Holds the company list reply; each DataBean pairs a long id with a name, and getData returns
 * null if the reply had no data.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/company/list.
 */
public class RspCompanyList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
