/*
 * Holds one page of notifications, each with id, title, content, creation and update times as
 * strings, and a read flag.
 */
package com.dorvotro.iotms.protocol.response;

import java.util.List;

/**
 * Reply of GET /v1.0/notification/list.
 */
public class RspNotificationList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String title;
        private String content;
        private String created_at;
        private String updated_at;
        /**
         * Has no setter, unlike the cleared flag of exception records, so a row's read state
         * changes only with a new reply.
         */
        private boolean read;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public boolean isRead() {
            return read;
        }
    }
}
