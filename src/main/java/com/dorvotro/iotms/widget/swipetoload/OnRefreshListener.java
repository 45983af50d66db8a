package com.dorvotro.iotms.widget.swipetoload;

/**
 * Called by SwipeToLoadLayout when a user pull starts a refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
