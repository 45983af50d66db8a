/*
 * Lists notifications with pull-to-refresh and paging, built on SearchFilterFragment. refreshData
 * and loadMore both call requestNotificationList stamped with the current time. onGetData drops
 * any result that is not from the latest request, then replaces the list for a refresh or appends
 * for a page. The toolbar's all-read button and EventBus event 301 both feed the adapter's read
 * state. The fragment registers on the bus in onCreate and unregisters in onDestroy.
 */
package com.dorvotro.iotms.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.message.adapter.MessageAdapter;
import com.dorvotro.iotms.message.model.MessageItem;
import com.dorvotro.iotms.protocol.response.RspNotificationList;
import com.dorvotro.iotms.select.SearchFilterFragment;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.ToastUtils;
import com.dorvotro.iotms.widget.swipetoload.SwipeToLoadLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends SearchFilterFragment implements BizCallback {

    /**
     * Time of the newest list request; a response carrying any other stamp is stale.
     */
    private long mRequestTime;
    /**
     * Time of the newest refresh; a response stamped with it replaces the list instead of
     * appending.
     */
    private long mRefreshTime;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private TextView mHeaderMsg;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();

        mSwipeToLoadLayout = mBinding.swipeToLoadLayout;
        mListAdapter = new MessageAdapter(mActivity);
        mListView.setAdapter(mListAdapter);
        setRefreshEnable(true);
    }
    @Override
    protected void loadMore() {
        mRequestTime = System.currentTimeMillis();
        // The adapter's original item count is the offset, so the next page starts after the rows
        // already held.
        AppBizService.get().requestNotificationList(mRequestTime, mListAdapter.getOriginalCount(), this);
    }

    @Override
    protected void refreshData() {
        mRequestTime = System.currentTimeMillis();
        mRefreshTime = mRequestTime;
        // Clears mNoMore so paging is allowed again after a refresh.
        mNoMore = false;
        AppBizService.get().requestNotificationList(mRequestTime, 0, this);
    }

    private void onGetData(BizResult bizResult) {
        // The spinner is stopped before any other check, so it ends even on a failure or a stale
        // response.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        if (bizResult.getSucceed()) {
            long timeStamp = 0;
            Bundle bundle = bizResult.getExtras();
            if (bundle != null) {
                timeStamp = bundle.getLong("time_stamp");
                // Example: a refresh at 1000 sets both stamps to 1000, then loadMore at 1500 moves
                // mRequestTime to 1500. If the 1000 answer arrives afterwards it is dropped here,
                // and the 1500 answer is appended since it differs from mRefreshTime. With no
                // extras the stamp stays 0 and the data is accepted.
                if (mRequestTime != timeStamp) {
                    return;
                }
            }
            RspNotificationList rspNotificationList = (RspNotificationList) bizResult.getData();

            ArrayList<MessageItem> newData = MessageItem.convert(rspNotificationList.getData());
            // An empty page marks the end of the list; any rows keep load-more on.
            if (!AppUtils.isCollectionEmpty(newData)) {
                showLoadMore();
            } else {
                noMore();
            }

            // A refresh answer first resets the adapter's all-read flag set by onGetReadAllData
            // and then replaces the rows; a page answer appends them.
            if (mRefreshTime == timeStamp) {
                ((MessageAdapter) mListAdapter).setAllRead(false);
                mListAdapter.setOriginalData(newData);
            } else {
                mListAdapter.addOriginalData(newData);
            }
            mListAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(R.string.network_error);
        }
    }

    private View createDefaultHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_head, null);
        mHeaderMsg = view.findViewById(R.id.text_view);
        mHeaderMsg.setTextColor(ResourceUtils.getColor(R.color.white));
        return view;
    }

    @Override
    protected void initToolBar(ToolbarBinding toolbarBinding) {
        mToolBar = new ToolBarPanel(mActivity, toolbarBinding);
        mToolBar.hideLeftButton();
        mToolBar.hideLeftTitle();

        mToolBar.setMidTitle("消息盒子");
        mToolBar.showRightTitle();
        mToolBar.setRightTitle("全部已读");
        mToolBar.setRightTitleOnClickListener(view -> {
            // The all-read button sends -1 as the id, and its result comes back through
            // onBizResult as 303.
            AppBizService.get().requestNotificationRead(-1L, this);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) {
            return;
        }
    }

    @Override
    public void onBizResult(BizResult bizResult) {
        switch (bizResult.getId()) {
            case 301:
                onGetData(bizResult);
                break;
            case 303:
                onGetReadAllData(bizResult);
                break;
            default:
                break;
        }
    }

    private void onGetReadAllData(BizResult bizResult) {
        if (bizResult.getSucceed()) {
            ToastUtils.show("已经将所有消息设置为已读");
            MessageAdapter messageAdapter = (MessageAdapter) mListAdapter;
            messageAdapter.setAllRead(true);
            messageAdapter.notifyDataSetChanged();

            // This fragment is registered on the bus, so posting 301 with -1 also reaches its own
            // onEvent.
            EventBus.getDefault().post(new EventMessage(301, -1));
        }
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        if (event.getEventId() == 301) {
            // the detail page posts a Long id, this page posts an Integer -1
            int id = ((Number) event.getData()).intValue();

            MessageAdapter messageAdapter = (MessageAdapter) mListAdapter;
            // id is -1 after read-all; otherwise it is the id of the message the detail page
            // marked read.
            messageAdapter.setRead(id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus no longer holds this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
