/*
 * Holds the platform detail reply, of which only the artwork's url is mapped; data, artwork and
 * url are each null when the reply omits them.
 */
package com.dorvotro.iotms.protocol.response;

/**
 * Reply of GET /v1.0/platform/detail: the platform's process diagram.
 */
public class RspPlatformDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArtworkBean artwork;

        public ArtworkBean getArtwork() {
            return artwork;
        }

        public static class ArtworkBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
