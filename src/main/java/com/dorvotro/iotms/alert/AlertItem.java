/*
 * Wraps one exception record so that search filtering matches on its site name, and turns a
 * response list into wrapper items.
 */
package com.dorvotro.iotms.alert;

import com.dorvotro.iotms.protocol.response.RspExceptionRecordList;
import com.dorvotro.iotms.select.SearchData;
import com.dorvotro.iotms.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertItem implements SearchData {
    private RspExceptionRecordList.DataBean mData;

    public AlertItem(RspExceptionRecordList.DataBean data) {
        mData = data;
    }

    @Override
    public String getSearchContent() {
        return mData.getSite_name();
    }

    public RspExceptionRecordList.DataBean getData() {
        return mData;
    }

    public static List<AlertItem> convert(List<RspExceptionRecordList.DataBean> dataList) {
        // Returns null rather than an empty list whenever AppUtils.isCollectionEmpty holds for the
        // input, so callers must handle null.
        if (AppUtils.isCollectionEmpty(dataList)) return null;

        ArrayList<AlertItem> list = new ArrayList<>();
        for (RspExceptionRecordList.DataBean data : dataList) {
            list.add(new AlertItem(data));
        }
        return list;
    }
}
