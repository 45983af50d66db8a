/*
 * Plain holder for one row of stored response data: a Long id, the content id, an Integer type and
 * raw bytes, given together to the constructor or one at a time through setters.
 */
package com.dorvotro.dao;

/**
 * Entity mapped to table "RSP_BIZ_DATA": a serialized response kept under its content id and type.
 */
public class RspBizData {

    private Long id;
    private String content_id;
    private Integer type;
    /**
     * The same array object is kept and returned; the constructor, setter and getter make no copy.
     */
    private byte[] data;

    public RspBizData(Long id, String content_id, Integer type, byte[] data) {
        this.id = id;
        this.content_id = content_id;
        this.type = type;
        this.data = data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
