package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/area/list: the child areas of an area code.
 */
public class RspArea1List {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
