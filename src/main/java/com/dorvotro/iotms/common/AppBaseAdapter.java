/*
 * Base for list adapters that hold their rows in one list, either replaced or appended to, and
 * notify the list view after each change; subclasses supply getView.
 */
package com.dorvotro.iotms.common;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.BaseAdapter;

import com.dorvotro.iotms.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AppBaseAdapter<T> extends BaseAdapter {

    protected List<T> mDataList = new ArrayList<T>();

    protected Activity mActivity;
    protected Context  mContext;

    public AppBaseAdapter(@NonNull Activity activity) {
        mActivity = activity;
        // mContext is the application context, not the activity.
        mContext = mActivity.getApplicationContext();

    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        // A position past the end gives null instead of throwing; a negative position still
        // reaches get and throws.
        return mDataList != null && mDataList.size() > position ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 替换列表数据
     *
     * @param newList
     */
    public void setData(List<T> newList) {
        // Because the list is cleared first, a null or empty newList leaves the adapter empty, and
        // addData still calls notifyDataSetChanged.
        mDataList.clear();
        addData(newList);
    }

    /**
     * add list data to adapter
     *
     * @param newList
     */
    public void addData(List<T> newList) {
        if (!AppUtils.isCollectionEmpty(newList)) {
            mDataList.addAll(newList);
        }
        // Runs even when nothing was added, so the view refreshes after every call.
        this.notifyDataSetChanged();
    }
}
