/*
 * Wraps one site parameter response entry as a searchable item. Search and display use the name,
 * with the symbol appended in parentheses when there is one; the other getters read straight from
 * the wrapped entry.
 */
package com.dorvotro.iotms.select;

import android.text.TextUtils;

import com.dorvotro.iotms.protocol.response.RspSiteParamList;

public class Param implements SearchData {
    private final RspSiteParamList.DataBean mData;

    public Param(RspSiteParamList.DataBean data) {
        mData = data;
    }

    @Override
    public String getSearchContent() {
        return getName();
    }

    public String getName() {
        String name = mData.getName();
        // For example, name "Flow" with symbol "m3/h" gives "Flow(m3/h)", while a null or empty
        // symbol leaves "Flow".
        name += TextUtils.isEmpty(mData.getSymbol()) ? "" : "(" + mData.getSymbol() + ")";
        return name;
    }

    public RspSiteParamList.DataBean getData() {
        return mData;
    }

    public String getAlias() {
        return mData.getAlias();
    }

    public static Param create(RspSiteParamList.DataBean data) {
        // Returns null for a null entry instead of wrapping it.
        return data == null ? null : new Param(data);
    }

    public String getSymbol() {
        return mData.getSymbol();
    }

    public boolean isSigned() {
        return mData.isSigned();
    }

    public boolean isInstant() {
        return mData.isInstant();
    }
}
