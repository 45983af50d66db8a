/*
 * Shows a searchable list of alert records. When its view is created it asks the business service
 * for the error-code list, and the service answers through onBizResult, where the result id sends
 * the data to either the code-list handler or the record-list handler. Tapping the alert-type view
 * opens a popup built from the stored codes; picking one stores it and requests the record list
 * for that code, and a successful reply replaces the adapter's data. Text typed in the search box
 * filters the adapter in place. The fragment registers with the default EventBus in onCreate and
 * unregisters in onDestroy, so onEvent receives events only between those two calls.
 */
package com.dorvotro.iotms.alert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.alert.adapter.AlertListAdapter;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.AlertTypeSearchFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.protocol.response.RspErrorCodeList;
import com.dorvotro.iotms.protocol.response.RspExceptionRecordList;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.DialogUtils;
import com.dorvotro.iotms.utils.ToastUtils;
import com.dorvotro.iotms.widget.swipetoload.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设备警报记录列表
 */
public class AlertSearchFragment extends BaseFragment implements BizCallback {
    protected AlertTypeSearchFragmentBinding mBinding;
    protected ToolBarPanel mToolBar;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    protected AlertListAdapter mListAdapter;
    protected Activity mActivity;
    private ProgressDialog mDialog;
    private int mType;
    /**
     * Starts as an empty list rather than null, so the popup guard sees "empty" until the code
     * list arrives; onGetErrorCodeList swaps in the received list.
     */
    private List<RspErrorCodeList.DataBean> mErrorCodeList = new ArrayList<>();
    /**
     * Null until a popup item is picked; refreshData reads its code, so refreshData runs only
     * through selectErrorCode, after this is set.
     */
    private RspErrorCodeList.DataBean mErrorCodeSelected;

    public static AlertSearchFragment newInstance() {

        Bundle args = new Bundle();

        AlertSearchFragment fragment = new AlertSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because onCreate runs before onCreateView, so initToolBar and the popup
        // already have a non-null activity.
        mActivity = getActivity();
        mDialog = DialogUtils.createNetworkDialog(getActivity());
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; the root is returned wrapped by
        // attachToSwipeBack instead.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.alert_type_search_fragment, container, false);
        initToolBar(mBinding.toolbarLayout);
        // initView runs before initData so the adapter and swipe layout exist before any request
        // is sent.
        initView();
        initData();
        return attachToSwipeBack(mBinding.getRoot());
    }

    private void initData() {
        AppBizService.get().requestErrorCodeList(this);
    }

    protected void initView() {
        // Tapping the collapsed search bar swaps it for the editable layout, then focuses the
        // field and opens the keyboard.
        mBinding.searchUnselectedLayout.setOnClickListener(v -> {
            mBinding.searchUnselectedLayout.setVisibility(View.GONE);
            mBinding.searchSelectedLayout.setVisibility(View.VISIBLE);
            mBinding.searchEdit.requestFocus();
            showSoftInput(mBinding.searchEdit);
        });
        // The clear button and the action button both call clearSearch and return the bar to its
        // collapsed state.
        mBinding.searchClear.setOnClickListener(v -> {
            clearSearch();
        });
        mBinding.searchAction.setOnClickListener(v -> {
            clearSearch();
        });

        mBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the empty text set by clearSearch, so clearing the
                // search filters with "".
                mListAdapter.filter(s.toString());
            }
        });

        mSwipeToLoadLayout = mBinding.swipeToLoadLayout;
        ListView mListView = mBinding.swipeTarget;
        mListAdapter = new AlertListAdapter(getActivity());
        mListView.setAdapter(mListAdapter);

        mBinding.alertType.setOnClickListener(v -> {
            showPopupMenu(v);
        });
    }

    private void showPopupMenu(View v) {
        // Before the code list arrives, or when it came back empty, only a toast is shown and no
        // menu opens.
        if (AppUtils.isCollectionEmpty(mErrorCodeList)) {
            ToastUtils.show("错误类型为空");
            return;
        }

        PopupMenu popupMenu = new PopupMenu(mActivity, v);
        Menu menu = popupMenu.getMenu();
        int size = mErrorCodeList.size();
        for (int i = 0; i < size; i++) {
            // For three codes the items get ids 1, 2, 3 and orders 0, 1, 2; the click handler
            // indexes by getOrder, so picking the second item reads mErrorCodeList.get(1).
            int order = i + 1;
            menu.add(Menu.NONE, order, i, mErrorCodeList.get(i).getError_name());
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Toast.makeText(mActivity, item.getTitle(), Toast.LENGTH_SHORT).show();
                selectErrorCode(mErrorCodeList.get(item.getOrder()));
                return false;
            }
        });

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                Toast.makeText(mActivity, "关闭PopupMenu", Toast.LENGTH_SHORT).show();
            }
        });
        popupMenu.show();
    }

    private void selectErrorCode(RspErrorCodeList.DataBean errorCodeSelected) {
        mErrorCodeSelected = errorCodeSelected;
        refreshData();
    }

    private void refreshData() {
        // The first page of the picked type's records, of any category, site or area.
        AppBizService.get().requestExceptionRecordList(true, 0, 0, mErrorCodeSelected.getError_code(), 0, "", this);
    }

    private void clearSearch() {
        mBinding.searchUnselectedLayout.setVisibility(View.VISIBLE);
        mBinding.searchSelectedLayout.setVisibility(View.GONE);
        // Setting the text triggers afterTextChanged, which refilters the adapter with the empty
        // string.
        mBinding.searchEdit.setText("");
        hideSoftInput();
    }

    protected void initToolBar(ToolbarBinding toolbarLayout) {
        mToolBar = new ToolBarPanel(mActivity, toolbarLayout);
        mToolBar.setMidTitle("报警搜索");
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        int eventId = event.getEventId();
        switch (eventId) {
            case 403: {
                // For event id 403 the payload is cast to an error-code bean.
                RspErrorCodeList.DataBean errorCode = (RspErrorCodeList.DataBean) event.getData();
                onAlertTypeSelected(errorCode);
                break;
            }
            default:

                break;
        }
    }

    /**
     * 处理报警/异常记录列表的返回结果
     */
    private void onGetExceptionRecordList(BizResult result, boolean isFirst) {
        // The refresh indicator is stopped before the success check, so it also stops when the
        // request fails.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        // On failure the list keeps its current contents.
        if (!result.getSucceed()) {
            return;
        }
        RspExceptionRecordList data = (RspExceptionRecordList) result.getData();
        // Converts the response's items to alert items and replaces the adapter's source data.
        mListAdapter.setOriginalData((ArrayList<AlertItem>) AlertItem.convert(data.getData()));
    }

    private void onAlertTypeSelected(RspErrorCodeList.DataBean errorCode) {
        mType = errorCode.getError_code();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBizResult(BizResult result) {
        int id = result.getId();
        // Id 401 goes to the record-list handler and id 403 to the code-list handler; any other id
        // is ignored.
        switch (id) {
            case 401: {
                onGetExceptionRecordList(result, true);
                break;
            }

            case 403: {
                onGetErrorCodeList(result);
                break;
            }

            default:

                break;
        }
    }

    private void onGetErrorCodeList(BizResult result) {
        if (result.getSucceed()) {
            RspErrorCodeList data = (RspErrorCodeList) result.getData();
            // On failure the previous list is kept, which is empty if no reply has succeeded, so
            // the popup guard shows its toast.
            mErrorCodeList = data.getData();
        }
    }
}
