/*
 * Holds the error-code list reply, each DataBean pairing a numeric error_code with its name;
 * nothing here has a setter, so only deserialization fills the fields.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/exception/error_code/list.
 */
public class RspErrorCodeList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int error_code;
        private String error_name;

        public int getError_code() {
            return error_code;
        }

        public String getError_name() {
            return error_name;
        }
    }
}
