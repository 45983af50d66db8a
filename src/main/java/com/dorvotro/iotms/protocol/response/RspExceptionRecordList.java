/*
 * Holds one page of exception records, each row with its id, site name, name, description, an
 * update time kept as a string and a cleared flag. Only the row class is Serializable, which is
 * all that is needed to hand one row on by itself.
 */
package com.dorvotro.iotms.protocol.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET /v1.0/exception/record/list; a row is passed to AlertDetailFragment as Serializable.
 */
public class RspExceptionRecordList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long id;
        private String site_name;
        private String name;
        private String description;
        private String updated_at;
        private boolean cleared;

        public long getId() {
            return id;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public boolean isCleared() {
            return cleared;
        }

        /**
         * The only setter in the file, so a row already shown can be marked cleared in place
         * without fetching the list again.
         */
        public void setCleared(boolean cleared) {
            this.cleared = cleared;
        }
    }
}
