/*
 * Provides a search screen whose text box filters a list adapter locally, with a footer-driven
 * load-more and an optional swipe refresh. onCreate builds the progress dialog and the adapter.
 * onCreateView then inflates the layout, sets up the toolbar and views, and calls refreshData,
 * which subclasses override to fill the adapter. The footer's progress bar doubles as the loading
 * flag: showFootLoading turns it on, and showLoadMore or noMore turn it off. A subclass must call
 * one of those two after each loadMore, or no further page is requested.
 */
package com.dorvotro.iotms.select;

import android.app.Activity;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.analyse.adapter.SearchFilterAdapter;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.FooterViewBinding;
import com.dorvotro.iotms.databinding.SearchFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.utils.DialogUtils;

public class SearchFilterFragment extends BaseFragment {
    protected SearchFragmentBinding mBinding;
    protected SearchFilterAdapter mListAdapter;
    protected ToolBarPanel mToolBar;
    protected Activity mActivity;
    private ProgressDialog mDialog;
    protected ListView mListView;
    private View mFootView;
    private FooterViewBinding mFooterViewBinding;
    /**
     * Set by noMore to block further load-more triggers; no method in this class clears it.
     */
    protected boolean mNoMore;

    /**
     * Arguments start as an empty Bundle, so getArguments on this fragment returns a bundle rather
     * than null.
     */
    public static SearchFilterFragment newInstance() {
        SearchFilterFragment fragment = new SearchFilterFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        endTrackPassive();
        mDialog = DialogUtils.createNetworkDialog(getActivity());
        // initArgs runs before the adapter exists, so an override cannot use mListAdapter yet. The
        // adapter is built here, ahead of onCreateView, because initView attaches it to the list.
        initArgs();
        mListAdapter = new SearchFilterAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.search_fragment, container, false);
        initToolBar(mBinding.toolbarLayout);
        initView();
        // Called last so an override can use the list view, footer and adapter that initView has
        // just wired up.
        refreshData();
        return mBinding.getRoot();
    }

    protected void initView() {
        // The footer is inflated detached and added to the list below. Its binding is kept because
        // the footer state methods change its text and progress bar.
        mFooterViewBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.footer_view, null, false);
        mFootView = mFooterViewBinding.getRoot();

        // Tapping the collapsed search bar swaps in the edit field, focuses it and opens the
        // keyboard.
        mBinding.searchUnselectedLayout.setOnClickListener(v -> {
            setSearchSelected();
            showSoftInput(mBinding.searchEdit);
        });
        // Cancel restores the collapsed bar and clears the text. Clearing fires afterTextChanged,
        // which runs the adapter filter with an empty string.
        mBinding.searchCancel.setOnClickListener(v -> {
            mBinding.searchUnselectedLayout.setVisibility(View.VISIBLE);
            mBinding.searchSelectedLayout.setVisibility(View.GONE);
            mBinding.searchEdit.setText("");
            hideSoftInput();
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
                // Every edit re-filters with the full current text, not just the changed range.
                mListAdapter.filter(s.toString());
            }
        });
        mBinding.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        mBinding.swipeToLoadLayout.setRefreshEnabled(false);
        mListView = mBinding.swipeTarget;
        // Added before setAdapter, so the footer sits right after the last adapter row, at
        // position count plus headers.
        mListView.addFooterView(mFootView);
        mListView.setAdapter(mListAdapter);
        // The refresh shows its spinner and re-runs refreshData; nothing in this class calls
        // setRefreshing(false).
        mBinding.swipeToLoadLayout.setOnRefreshListener(() -> {
            mBinding.swipeToLoadLayout.setRefreshing(true);
            refreshData();
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more is checked only when scrolling comes to rest, not on every scroll
                // frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Counts at most one header: any number of headers gives 1.
                    int headCt = mListView.getHeaderViewsCount() <= 0 ? 0 : 1;
                    // Fires when the footer is the last visible row. For example, with no header
                    // and 10 items at positions 0 to 9, the footer is at 10, and 10 - 0 == 10.
                    if (!mNoMore && mListView.getLastVisiblePosition() - headCt == mListAdapter.getCount()) {
                        // The footer progress bar acts as the busy flag, so stopping at the bottom
                        // again while a page is loading does not call loadMore twice.
                        if (!isLoadingMore()) {
                            loadMore();
                        }
                        showFootLoading();
                        // Scrolls so the footer stays in view while it shows the loading text.
                        mListView.setSelection(mListView.getLastVisiblePosition());
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                int headCt = mListView.getHeaderViewsCount();
                if (mListAdapter.getCount() >= 4) {
                    if (mListView.getLastVisiblePosition() >= mListAdapter.getCount()
                            + (headCt > 0 ? headCt : 0)) {
                    } else {

                    }
                }
            }
        });
        mBinding.swipeToLoadLayout.setRefreshEnabled(false);
        // The footer starts hidden; setRefreshEnable(true) is what shows it.
        mFootView.setVisibility(View.GONE);
    }

    protected void initArgs() {

    }

    protected void refreshData() {

    }

    /**
     * True from showFootLoading until showLoadMore or noMore hides the progress bar.
     */
    private boolean isLoadingMore() {
        return mFooterViewBinding.footerViewProgress.getVisibility() == View.VISIBLE;
    }

    /**
     * Called from the idle-scroll check once the footer is reached and no page is in flight.
     */
    protected void loadMore() {

    }

    protected void setSearchSelected() {
        mBinding.searchUnselectedLayout.setVisibility(View.GONE);
        mBinding.searchSelectedLayout.setVisibility(View.VISIBLE);
        mBinding.searchEdit.requestFocus();
    }

    protected void initToolBar(ToolbarBinding binding) {
        mToolBar = new ToolBarPanel(mActivity, binding);
        mToolBar.setMidTitle("");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) return;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog created in onCreate so it does not stay on screen after the
        // fragment is gone.
        dismissLoading();
    }

    public void showLoading() {
        // Guarded so repeated calls do not show the same dialog twice.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissLoading() {
        mDialog.dismiss();
    }

    /**
     * Also hides the spinner, which clears the busy flag that isLoadingMore reads.
     */
    protected void noMore() {
        mNoMore = true;
        mFooterViewBinding.footerViewText.setText(R.string.no_more);
        mFooterViewBinding.footerViewProgress.setVisibility(View.GONE);
    }


    private void showFootLoading() {
        mFooterViewBinding.footerViewText.setText(R.string.loading);
        mFooterViewBinding.footerViewProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the idle footer text and clears the busy flag, so the next stop at the bottom can
     * load again.
     */
    protected void showLoadMore() {
        mFooterViewBinding.footerViewText.setText(R.string.pull_to_load_more);
        mFooterViewBinding.footerViewProgress.setVisibility(View.GONE);
    }

    /**
     * Refresh and footer are toggled together: turning refresh off also hides the load-more
     * footer.
     */
    protected void setRefreshEnable(boolean enable) {
        mBinding.swipeToLoadLayout.setRefreshEnabled(enable);
        if (enable) {
            mFootView.setVisibility(View.VISIBLE);
        } else {
            mFootView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
