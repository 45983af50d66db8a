/*
 * Event carrying a SearchData in its own field; the inherited getData() returns null.
 */
package com.dorvotro.iotms.eventbus;

import com.dorvotro.iotms.select.SearchData;

public class SearchSelectedEventMessage extends EventMessage {

    public final SearchData mData;

    public SearchSelectedEventMessage(int eventId, SearchData data) {
        super(eventId);
        mData = data;
    }
}
