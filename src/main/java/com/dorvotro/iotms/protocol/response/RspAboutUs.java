package com.dorvotro.iotms.protocol.response;

/**
 * Reply of GET /v1.0/about_us: the about-us page as HTML.
 */
public class RspAboutUs {

    private String data;

    public String getData() {
        return data;
    }
}
