/*
 * Wraps a company response entry as a searchable item that keeps only its name and id; searches
 * match against the name. create returns null for a null entry instead of building one.
 */
package com.dorvotro.iotms.message.model;

import android.support.annotation.Nullable;

import com.dorvotro.iotms.protocol.response.RspCompanyList;
import com.dorvotro.iotms.select.SearchData;

public class Message implements SearchData {
    private String mName;
    private long mId;

    private Message(RspCompanyList.DataBean data) {
        mName = data.getName();
        mId = data.getId();
    }

    @Override
    public String getSearchContent() {
        return mName;
    }

    public String getName() {
        return mName;
    }

    public long getId() {
        return mId;
    }

    @Nullable
    public static Message create(RspCompanyList.DataBean data) {
        return data == null ? null : new Message(data);
    }
}
