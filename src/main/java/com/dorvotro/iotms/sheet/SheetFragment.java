/*
 * Hosts the report screen, where a statistic panel and a record panel sit in one layout and a
 * toolbar button flips which one is visible. onCreate reads the site from the arguments,
 * onCreateView builds the panels from that site, and onDestroy releases both panels. mSheetType is
 * the only switching state, and renderView reads it to set the titles and visibilities.
 */
package com.dorvotro.iotms.sheet;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.BaseFragment;
import com.dorvotro.iotms.common.ToolBarPanel;
import com.dorvotro.iotms.databinding.SheetFragmentBinding;
import com.dorvotro.iotms.databinding.ToolbarBinding;
import com.dorvotro.iotms.protocol.response.RspSiteList;

import me.yokeyword.fragmentation.SupportFragment;

public class SheetFragment extends BaseFragment {
	private Activity mActivity;
	private static final int SHEET_TYPE_STATISTIC=1;
	private static final int SHEET_TYPE_RECORD=2;
	private static final String KEY_SITE="key_site";
	private SheetFragmentBinding mBinding;
	private ToolBarPanel mToolBar;
	private SheetPanel mSheetPanel;
	private SheetRecordPanel mSheetRecordPanel;
	/**
	 * Creates a fragment with empty arguments, so onCreate reads a null site and the panels choose
	 * their own.
	 */
	public static SheetFragment newInstance(){
		SheetFragment sheetFragment=new SheetFragment();
		sheetFragment.setArguments(new Bundle());
		return sheetFragment;
	}
	//=============实例化=========
	public static SupportFragment newInstance(RspSiteList.DataBean siteSelected){
		// setSite fills mSite at once, and onCreate later overwrites it with the same value read
		// from the arguments.
		SheetFragment sheetFragment=new SheetFragment();
		sheetFragment.setSite(siteSelected);
		// Also in the arguments, so a fragment the system recreates reads the site back in onCreate.
		Bundle args=new Bundle();
		args.putSerializable(KEY_SITE,siteSelected);
		sheetFragment.setArguments(args);
		return  sheetFragment;
	}

	private RspSiteList.DataBean mSite;
	/**
	 * sheet 类别  1=统计报表  2= 采集报表（  默认为统计报表）
	 */
   private int mSheetType=SHEET_TYPE_STATISTIC;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, so the panels built there see this site.
		mSite=(RspSiteList.DataBean) getArguments().getSerializable(KEY_SITE);
		mActivity=getActivity();
		endTrackPassive();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 mBinding= DataBindingUtil.inflate(inflater, R.layout.sheet_fragment,container,false);
		// The toolbar must exist before renderView, which sets its titles.
		initToolBar(mBinding.toolbarLayout);
		initView();
		renderView();
		return attachToSwipeBack(mBinding.getRoot());
	}
	private void  initView(){
		// Both panels are built at once and keep their own state. Switching type only changes
		// visibility, so it never rebuilds them. When the site is null, SheetPanel falls back to
		// the site selected in DataManager if Site.create gives null. The panels of an earlier view
		// are released before new ones take their place.
		if(mSheetPanel!=null){
			mSheetPanel.onDestroy();
			mSheetRecordPanel.onDestroy();
		}
		// Both panels take getActivity() and the inflated child bindings, so mBinding must be set
		// before this runs.
		mSheetPanel=new SheetPanel(mSite, getActivity(), mBinding.statisticPanel);
		mSheetRecordPanel=new SheetRecordPanel(mSite, getActivity(), mBinding.statisticRecordPanel);
	}
	private  void initToolBar(ToolbarBinding toolbarBinding){
			mToolBar=new ToolBarPanel(mActivity, toolbarBinding);
		mToolBar.showRightTitle();
		mToolBar.setRightTitleColor(ResourceUtils.getColor(R.color.blue));
		// Each tap toggles between the two types, so two taps return to the statistic view.
		mToolBar.setRightTitleOnClickListener(v -> {
			if(mSheetType==SHEET_TYPE_STATISTIC){
				mSheetType=SHEET_TYPE_RECORD;
			}else{
				mSheetType=SHEET_TYPE_STATISTIC;
			}
			renderView();
		});
	}

	private  void renderView(){
		// Any other mSheetType value matches no case and leaves the titles and visibility
		// unchanged.
		switch (mSheetType){
			case SHEET_TYPE_STATISTIC:
				mToolBar.setMidTitle("统计报表");
				mToolBar.setRightTitle("切换采集");
				mBinding.statisticRecordPanel.getRoot().setVisibility(View.GONE);
				mBinding.statisticPanel.getRoot().setVisibility(View.VISIBLE);
				break;
			case SHEET_TYPE_RECORD:
				mToolBar.setMidTitle("采集报表");
				mToolBar.setRightTitle("切换统计");
				mBinding.statisticRecordPanel.getRoot().setVisibility(View.VISIBLE);
				mBinding.statisticPanel.getRoot().setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
	     if(mToolBar==null){
	     	return;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases both panels; SheetPanel.onDestroy unregisters from EventBus and dismisses its
		// dialog.
		mSheetPanel.onDestroy();
		mSheetRecordPanel.onDestroy();
    }

	@Override
	protected String getPageName() {
		return  null;
	}

	/**
	 * Only sets the field; panels that are already built keep the site they were given.
	 */
	public void setSite(RspSiteList.DataBean site) {
		this.mSite = site;
	}
}
