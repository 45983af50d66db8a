/*
 * Serializable notification model, so it can be passed as a whole to the detail page. It is built
 * from either a list entry or a detail entry, and search matches its title only.
 */
package com.dorvotro.iotms.message.model;

import com.dorvotro.iotms.protocol.response.RspNotificationDetail;
import com.dorvotro.iotms.protocol.response.RspNotificationList;
import com.dorvotro.iotms.select.SearchData;
import com.dorvotro.iotms.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageItem implements Serializable, SearchData {
    String mTitle;
    String mTime;
    String mDate;
    String mContent;
    boolean mIsRead;
    long mId;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getContent() {
        return mContent;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public void setRead(boolean read) {
        mIsRead = read;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    /**
     * Null or empty input gives an empty list, never null. Each entry is copied field by field:
     * created time becomes time, updated time becomes date, and the read flag and id are kept.
     */
    public static ArrayList<MessageItem> convert(List<RspNotificationList.DataBean> data) {
        ArrayList<MessageItem> result = new ArrayList<>();
        if (AppUtils.isCollectionEmpty(data)) {
            return result;
        }

        for (RspNotificationList.DataBean datum : data) {
            final MessageItem item = new MessageItem();
            item.setTime(datum.getCreated_at());
            item.setTitle(datum.getTitle());
            item.setDate(datum.getUpdated_at());
            item.setContent(datum.getContent());
            item.setRead(datum.isRead());
            item.setId(datum.getId());
            result.add(item);
        }

        return result;
    }

    /**
     * Returns null for null input. The title is taken from the content, and the read flag and id
     * are not set, so they stay false and 0.
     */
    public static MessageItem convert(RspNotificationDetail.DataBean data) {
        if (data == null) {
            return null;
        }
        final MessageItem item = new MessageItem();
        item.setTime(data.getCreated_at());
        item.setTitle(data.getContent());
        item.setDate(data.getUpdated_at());
        item.setContent(data.getContent());
        return item;
    }

    @Override
    public String getSearchContent() {
        return getTitle();
    }
}
