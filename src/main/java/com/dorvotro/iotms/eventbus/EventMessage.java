/*
 * Pairs an integer event id with an optional payload for posting on the event bus; the
 * one-argument constructor leaves the payload null.
 */
package com.dorvotro.iotms.eventbus;

public class EventMessage {
    private int mEventId;
    private Object mData;

    public EventMessage(int eventId) {
        this.mEventId = eventId;
    }

    public EventMessage(int eventId, Object data) {
        this.mEventId = eventId;
        this.mData = data;
    }

    public int getEventId() {
        return mEventId;
    }

    public Object getData() {
        return mData;
    }

}
