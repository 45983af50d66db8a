/*
 * Wraps one region entry from an area-list response as searchable data, copying its name and code
 * once at creation; the name is the text matched by search. Unlike Company and Site it is
 * Serializable.
 */
package com.dorvotro.iotms.select.model;

import android.support.annotation.Nullable;

import com.dorvotro.iotms.protocol.response.RspArea1List;
import com.dorvotro.iotms.select.SearchData;

import java.io.Serializable;

/**
 * 站点搜索中，区域信息
 * <p>
 */

public class Area implements SearchData, Serializable {

    private String mName;
    private String mId;

    private Area(RspArea1List.DataBean bean) {
        mName = bean.getName();
        // The id is the bean's code string, not a numeric id.
        mId = bean.getCode();
    }

    @Override
    public String getSearchContent() {
        return mName;
    }

    public String getName() {
        return mName;
    }

    public String getId() {
        return mId;
    }

    @Nullable
    public static Area create(RspArea1List.DataBean bean) {
        // A null bean gives null, so callers must check the result.
        return bean == null ? null : new Area(bean);
    }

}
