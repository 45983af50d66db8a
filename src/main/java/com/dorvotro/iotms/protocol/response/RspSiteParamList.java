/*
 * Holds the parameters common to the requested sites, each with name, symbol, alias and two flags,
 * signed and instant, read from the reply as given.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/site/parameter/list.
 */
public class RspSiteParamList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String symbol;
        /**
         * AppBizService's record and statement requests name a parameter by an alias string.
         */
        private String alias;
        private boolean signed;
        private boolean instant;

        public String getName() {
            return name;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getAlias() {
            return alias;
        }

        public boolean isSigned() {
            return signed;
        }

        public boolean isInstant() {
            return instant;
        }
    }
}
