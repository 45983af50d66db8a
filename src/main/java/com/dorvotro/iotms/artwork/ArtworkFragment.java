/*
 * Shows one site's artwork parameter records as an expandable list, with ArtworkHeadView's layout
 * added as the list header. onCreate reads the site from the arguments before onCreateView builds
 * the head view, so the header can query that site. The head view sends the requests and forwards
 * every result to this fragment through setBizCallback. For result 801, the fragment fills the
 * adapter, expands all groups and passes the data's update time back to the header. onDestroy has
 * the head view release its loading dialog and EventBus registration.
 */
package com.dorvotro.iotms.artwork;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.ArtworkFragmentBinding;
import com.dorvotro.iotms.databinding.ExpandableGroupBinding;
import com.dorvotro.iotms.databinding.ExpandableItemBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.protocol.response.RspSiteArtworkRecord;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.TimeUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class ArtworkFragment extends BaseFragment implements BizCallback {

    /**
     * Taken in onCreate; the toolbar and the head view both need it, and both are built later in
     * onCreateView.
     */
    private Activity mActivity;
    private ToolBarPanel mToolBar;

    private ArtworkFragmentBinding mBinding;
    private static final String KEY_SITE = "key_site";
    /**
     * May be null; the head view then looks up a site on its own.
     */
    private RspSiteList.DataBean mSite;
    private ArtworkHeadView mArtworkHeadView;

    /**
     * Created once per fragment; each successful 801 result replaces its whole content.
     */
    MyExpandableListViewAdapter mAdapter = new MyExpandableListViewAdapter();
    /**
     * Group header colours, picked by group position modulo the array length: group 5 gives 5 % 4
     * = 1, so "#f3a375".
     */
    String[] colors = {"#6fb9e5", "#f3a375", "#52d29f","#ffc360"};

    public static ArtworkFragment newInstance() {
        return new ArtworkFragment();
    }

    /**
     * The no-argument newInstance leaves mSite null. The head view then falls back to
     * DataManager's selected site. The site is kept in the arguments, so a fragment the system
     * recreates has it too.
     */
    public static SupportFragment newInstance(RspSiteList.DataBean site) {
        ArtworkFragment fragment = new ArtworkFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SITE, site);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the no-argument newInstance was used, and mSite then stays
        // null.
        if (getArguments() != null) setSite((RspSiteList.DataBean) getArguments().getSerializable(KEY_SITE));
        mActivity = getActivity();
        endTrackPassive();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.artwork_fragment, container, false);
        initToolBar(mBinding.toolbarLayout);
        initListView();
        return attachToSwipeBack(mBinding.getRoot());
    }

    private void initListView() {
        // The head view is created here, after onCreate has set mSite. Its constructor may start a
        // query at once, and it forwards every result to the callback set on the next line.
        mArtworkHeadView = new ArtworkHeadView(mSite, mActivity);
        mArtworkHeadView.setBizCallback(this);
        // The header is added before setAdapter, which older ListView versions require.
        mBinding.expandableList.addHeaderView(mArtworkHeadView.mBinding.getRoot());
        mBinding.expandableList.setAdapter(mAdapter);
        // Removes the built-in arrow; the group layout has its own indicator, and getGroupView
        // toggles it from isExpanded.
        mBinding.expandableList.setGroupIndicator(null);
    }

    public void setSite(RspSiteList.DataBean site) {
        mSite = site;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    private void initToolBar(ToolbarBinding toolbarBinding) {
        mToolBar = new ToolBarPanel(mActivity, toolbarBinding);
        mToolBar.setMidTitle("工艺图");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mToolBar == null) return;
    }


    @Override
    public void onBizResult(BizResult result) {
        // Only result 801 is handled; other ids the head view forwards, such as 1001, are ignored
        // here.
        switch (result.getId()) {
            // site artwork statistic request
            case 801:
                onGetSiteStatistic(result);
                break;
            default:
                break;
        }
    }

    private void onGetSiteStatistic(BizResult result) {
        // A failed request shows a network-error toast; a success with null data changes nothing.
        if (result.getSucceed()) {
            RspSiteArtworkRecord list = (RspSiteArtworkRecord) result.getData();
            if (list != null) {
                // The cast requires getData() to return an ArrayList at runtime; any other List
                // type would throw ClassCastException.
                mAdapter.setData((ArrayList<RspSiteArtworkRecord.DataBean>) list.getData());
                // Expands every group so all parameters are visible without tapping; with no
                // groups the loop does not run.
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    mBinding.expandableList.expandGroup(i);
                }
                // BaseExpandableListAdapter.isEmpty() is true when getGroupCount() is 0, so this
                // toast fires when the new data has no groups.
                if (mAdapter.isEmpty()) {
                    ToastUtils.show(R.string.no_data);
                }
                // updated_at is parsed as an RFC date and reformatted before the header shows it.
                String time = TimeUtils.getYearMonthDayTime(TimeUtils.getDateFromRFC(list.getUpdated_at()));
                mArtworkHeadView.setUpdateTime(time);
            }
        } else {
            ToastUtils.show(R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog and unregisters the head view from EventBus, so the bus no longer
        // holds a reference to it after the fragment is gone.
        mArtworkHeadView.onDestroy();
        super.onDestroy();
        mArtworkHeadView.dismissLoading();
    }

    @Override
    protected String getPageName() {
        return null;
    }


    class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
        /**
         * Owned by the adapter: setData copies the entries in, so later changes to the caller's
         * list are not seen until setData is called again.
         */
        private ArrayList<RspSiteArtworkRecord.DataBean> mDatas = new ArrayList<>();

        public void setData(ArrayList<RspSiteArtworkRecord.DataBean> datas) {
            // Cleared first, so a null or empty input leaves the list empty rather than keeping
            // old rows.
            mDatas.clear();
            if (!AppUtils.isCollectionEmpty(datas)) {
                mDatas.addAll(datas);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return mDatas.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Any failure, for example a group whose parameter list is null, is counted as zero
            // children.
            try {
                return mDatas.get(groupPosition).getParameters().size();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mDatas.get(groupPosition);
        }

        @Override
        public RspSiteArtworkRecord.DataBean.ParametersBean getChild(int groupPosition, int childPosition) {
            return mDatas.get(groupPosition).getParameters().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions; the group id of position 2 is 2.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ExpandableGroupBinding binding = null;
            // Standard view recycling: a new view stores its binding in the tag, and a recycled
            // view gets its binding back from the tag instead of re-inflating.
            if (convertView == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.expandable_group, null, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (ExpandableGroupBinding) convertView.getTag();
            }
            binding.groupLayout.setBackgroundColor(Color.parseColor(colors[groupPosition%colors.length]));
            // The custom indicator's selected state follows whether the group is expanded.
            binding.groupIndicator.setSelected(isExpanded);
            binding.group.setText(mDatas.get(groupPosition).getGroup());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ExpandableItemBinding binding = null;

            if (convertView == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.expandable_item, null, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (ExpandableItemBinding) convertView.getTag();
            }

            // Row text is "key:" on the left and value followed by symbol on the right; value 25
            // with symbol "%" shows "25%".
            binding.itemTitle.setText(getChild(groupPosition, childPosition).getKey() + ":");
            binding.itemValue.setText(getChild(groupPosition, childPosition).getValue() + getChild(groupPosition, childPosition).getSymbol());

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are display-only, so tapping a parameter does nothing.
            return false;
        }
    }
}
