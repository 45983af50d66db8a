/*
 * Immutable holder for a single message id string.
 */
package com.dorvotro.iotms.message;

public class MessageEvent {

    public final String mId;

    public MessageEvent(String id) {
        mId = id;
    }

}
