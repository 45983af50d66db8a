/*
 * Holds one notification's full content with its creation and update times, which stay the strings
 * the reply sends; nothing here parses them.
 */
package com.dorvotro.iotms.protocol.response;

/**
 * Reply of GET /v1.0/notification/detail.
 */
public class RspNotificationDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String created_at;
        private String updated_at;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
