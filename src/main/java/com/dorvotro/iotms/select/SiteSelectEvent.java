/*
 * An immutable message carrying the confirmed site and the slot position it was chosen for, posted
 * by SiteSelectCompanyFragment.
 */
package com.dorvotro.iotms.select;

import com.dorvotro.iotms.select.model.Site;

public class SiteSelectEvent {
    private final Site mData;
    private final int mPosition;

    public SiteSelectEvent(Site site, int position) {
        mData = site;
        mPosition = position;
    }

    public Site getData() {
        return mData;
    }

    public int getPosition() {
        return mPosition;
    }
}
