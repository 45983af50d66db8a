/*
 * Holds one company entry from a company-list response as a search item. Its name and numeric id
 * are copied at creation, and the name is the text search matches against.
 */
package com.dorvotro.iotms.select.model;

import android.support.annotation.Nullable;

import com.dorvotro.iotms.protocol.response.RspCompanyList;
import com.dorvotro.iotms.select.SearchData;

/**
 * 企业筛选
 * <p>
 */

public class Company implements SearchData {

    private String mName;
    private long mId;

    private Company(RspCompanyList.DataBean bean) {
        mName = bean.getName();
        mId = bean.getId();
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
    public static Company create(RspCompanyList.DataBean bean) {
        // Returns null instead of a Company when the bean is null.
        return bean == null ? null : new Company(bean);
    }

}
