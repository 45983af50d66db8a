/*
 * Holds a site's values at one time: a top-level updated_at string beside the data list, which
 * groups parameters, each a key, value and symbol kept as text.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/site/artwork/record: a site's values at a time, per group.
 */
public class RspSiteArtworkRecord {

    /**
     * Sits at the top of the reply rather than inside data, so it is null whenever the reply gives
     * no update time, even if data is filled.
     */
    private String updated_at;
    private List<DataBean> data;

    public String getUpdated_at() {
        return updated_at;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String group;
        private List<ParametersBean> parameters;

        public String getGroup() {
            return group;
        }

        public List<ParametersBean> getParameters() {
            return parameters;
        }

        public static class ParametersBean {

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
