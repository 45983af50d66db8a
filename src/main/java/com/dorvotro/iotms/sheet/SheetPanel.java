/*
 * Drives the statistic report panel, where the user picks a site, a parameter, a date granularity
 * and a date, then requests a statement list shown in a list with a summary footer. Site and
 * parameter choices come back as EventBus events from the selection fragments it opens, so the
 * panel registers in init and must be released through onDestroy. Results arrive through
 * onBizResult, which hides the loading dialog and fills the adapter and footer. The request button
 * reads mDateSelected, mDateType, mSiteSelected and mParamSelected.
 */
package com.dorvotro.iotms.sheet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.databinding.SheetPanelBinding;
import com.dorvotro.iotms.eventbus.SearchSelectedEventMessage;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.protocol.response.RspStatementList;
import com.dorvotro.iotms.select.Param;
import com.dorvotro.iotms.select.ParamsSearchFragment;
import com.dorvotro.iotms.select.SiteSelectEvent;
import com.dorvotro.iotms.select.SiteSelectFragment;
import com.dorvotro.iotms.select.model.Site;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.DatePickerSelectedListener;
import com.dorvotro.iotms.utils.DateUtils;
import com.dorvotro.iotms.utils.DialogUtils;
import com.dorvotro.iotms.utils.FragmentUtils;
import com.dorvotro.iotms.utils.TimeUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SheetPanel implements DatePickerSelectedListener, BizCallback {
	  private SheetListAdapter mAdapter;
	  private  SheetFooterView mSheetFooterView;
	  private DateType mDateType=DateType.DAY;
	  private SheetPanelBinding mBinding;
	  private Activity mActivity;
	  private ProgressDialog mLoading;
	  //被选择的  日期
	  private Date mDateSelected;
	  //被选择站点
	  private Site  mSiteSelected;
	 private Param mParamSelected;
	 public  SheetPanel(RspSiteList.DataBean site, Activity activity, SheetPanelBinding sheetPanelBinding){
	 	   mBinding=sheetPanelBinding;
	 	   mActivity=activity;
	 	   mSiteSelected= Site.create(site);
	 	   // init must run before initView, which reads mSiteSelected and mParamSelected to fill
	 	   // the header.
	 	   init();
	 	   initView();
	 }
	public  void init(){
		// Starts from the current time, so the first request covers today until the user picks
		// another date.
		mDateSelected=new Date(System.currentTimeMillis());
		//注册广播
		EventBus.getDefault().register(this);
		//初始化
		if(mSiteSelected==null){
			mSiteSelected= DataManager.get().getSelectedSite();
		}
		// The parameter defaults from the site's saved parameter in DataManager. With no site it
		// stays null, and the request button asks for a site first.
		if(mSiteSelected!=null){
			//初始化参数
			mParamSelected=Param.create(DataManager.get().getSiteParam(mSiteSelected.getId()));
		}
	}

	private void initView(){
	   mSheetFooterView=new SheetFooterView(mActivity);
       // The footer is added before setAdapter and stays hidden until a result renders it.
       mBinding.listView.addFooterView(mSheetFooterView.getRoot());
	   mSheetFooterView.getRoot().setVisibility(View.GONE);
	   mAdapter=new SheetListAdapter(mActivity);
	   mBinding.listView.setAdapter(mAdapter);

		mBinding.statisticHeader.dateButtonYear.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if(isChecked){
				mDateType = DateType.YEAR;
				renderDate();
			}
		});
		mBinding.statisticHeader.dateButtonMonth.setOnCheckedChangeListener((buttonView, isChecked) -> {
			 if(isChecked){
				mDateType = DateType.MONTH;
				renderDate();
			}
		});
		mBinding.statisticHeader.dateButtonDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if(isChecked){
				mDateType = DateType.DAY;
				renderDate();
			}
		});
		// Checking the day button fires its listener, which sets DAY and writes the selected date
		// into the header.
		mBinding.statisticHeader.dateGroup.check(mBinding.statisticHeader.dateButtonDay.getId());
		mBinding.statisticHeader.date.setOnClickListener(v -> {
			// The header text is split on dashes into the parts passed to the picker, so the
			// picker opens at the date shown.
			String datePart[] = mBinding.statisticHeader.date.getText().toString().split("-");
			switch (mDateType) {
				case YEAR:
					DateUtils.openDatePiker(0, DateUtils.DATE_TYPE_YEAR, mActivity, this, datePart);
					break;
				case MONTH:
					DateUtils.openDatePiker(0, DateUtils.DATE_TYPE_MONTH, mActivity, this, datePart);
					break;
				case DAY:
					DateUtils.openDatePiker(0, DateUtils.DATE_TYPE_DAY, mActivity, this, datePart);
					break;
			}
		});
		if (mSiteSelected != null) {
			mBinding.statisticHeader.site.setText(mSiteSelected.getName());
		} else {
			mBinding.statisticHeader.site.setText(R.string.site_hint);
		}
		mBinding.statisticHeader.site.setOnClickListener(v -> FragmentUtils.start(SiteSelectFragment.newInstance()));
		if (mParamSelected != null) {
			mBinding.statisticHeader.param.setText(mParamSelected.getName());
		}
		mBinding.statisticHeader.param.setOnClickListener(v -> {
			if (mSiteSelected == null) {
				ToastUtils.show(R.string.site_not_select);
				return;
			}
			FragmentUtils.start(ParamsSearchFragment.newInstance(true, mSiteSelected.getId()));
		});
		mBinding.statisticHeader.request.setOnClickListener(v -> {
			if (mSiteSelected == null) {
				ToastUtils.show(R.string.site_not_select);
				return;
			}
			if (mParamSelected == null) {
				ToastUtils.show(R.string.param_not_select);
				return;
			}
			// The request sends the site id, the granularity value (DAY gives 1, MONTH 2, YEAR 3),
			// the parameter alias and the start of the selected day. The loading dialog opens
			// after the call is made.
			String startTime=TimeUtils.getYearMonthDay(mDateSelected)+" 00:00:00";
			String endTime=TimeUtils.getYearMonthDay(mDateSelected)+" 23:59:59";
	     AppBizService.get().requestStatementList(mSiteSelected.getId(),mDateType.getValue(),mParamSelected.getAlias(),startTime,this);
	   showLoading();
		});
		// The dialog is created at the end of initView, so showLoading and dismissLoading depend
		// on initView having run.
		mLoading=DialogUtils.createNetworkDialog(mActivity);
	}

	private void  showLoading(){
		if(!mLoading.isShowing()){
			mLoading.show();
		}
	}
	public void dismissLoading(){
		mLoading.dismiss();
	}

	/**
	 * Reformats the stored mDateSelected for the new granularity, so switching from DAY to MONTH
	 * keeps the same year and month.
	 */
	private void renderDate() {
		String dateValue = null;
		switch (mDateType) {
			case YEAR:
				dateValue = TimeUtils.getYear(mDateSelected);
				break;
			case MONTH:
				dateValue = TimeUtils.getYearMonth(mDateSelected);
				break;
			case DAY:
				dateValue = TimeUtils.getYearMonthDay(mDateSelected);
				break;
		}
		mBinding.statisticHeader.date.setText(dateValue);
	};

	@SuppressWarnings("unchecked")
	@Override
	public void onDateSelected(int id, int type, String[] datePart) {
		// A date outside the allowed range shows a toast and leaves mDateSelected and the header
		// unchanged.
		if (DateUtils.outOFdateRange(type,datePart)) {
			com.template.apptemplate.component.utils.ToastUtils.show(mActivity, R.string.date_out_range);
			return;
		}
		if (datePart != null) {
			// The picker parts are joined into header text and then parsed back into mDateSelected
			// at the picked granularity.
			String dateStr = DateUtils.getValueOfCalender(datePart);
			mDateSelected=DateUtils.getDateOfCalender(type,dateStr);
			mBinding.statisticHeader.date.setText(dateStr);
		}
	}
    //=================BizCallback==========================
	   @Override
	   public void onBizResult(BizResult result) {
		// Only result id 701 is handled; any other id is ignored.
		if (result.getId() == 701) {
			onGetStatementList(result);
		}
	}
		private void  onGetStatementList(BizResult result){
		dismissLoading();
		 // A failed result only hides the dialog. On success, the no-data toast follows whenever
		 // AppUtils reports the data collection empty.
		 if(result.getSucceed()){
              RspStatementList list= (RspStatementList) result.getData();
              if(list.getData()!=null){
						// setData replaces the rows, and the footer then takes the first statistic
						// entry.
						mAdapter.setData(list.getData());
				   try{
					   // Statistics may be null or empty. Any exception here hides the footer, so
					   // no earlier summary stays beside the new data.
					   mSheetFooterView.renderView(list.getStatistic().get(0),mParamSelected);
				   }catch (Exception ex){
					   mSheetFooterView.getRoot().setVisibility(View.GONE);
				   }

			  }

          if(AppUtils.isCollectionEmpty(list.getData())){
		         ToastUtils.show(R.string.no_data);
		  }
		}

	}

	//=========================用于监听选中的站点事件======================
	@SuppressWarnings("unused")
	@Subscribe
	public void onEvent(SiteSelectEvent event) {
		onGetSite(event.getData());
	}
	private void onGetSite(Site site) {
		if (site != null) {
			// Another site drops mParamSelected, which was picked from the last site's list.
			if (mSiteSelected == null || mSiteSelected.getId() != site.getId()) {
				mParamSelected = null;
				mBinding.statisticHeader.param.setText(null);
			}
			mSiteSelected=site;
			mBinding.statisticHeader.site.setText(site.getName());
		}
	}
	//===================参数选择========================
	@SuppressWarnings("unused")
	@Subscribe
	public void onEvent(SearchSelectedEventMessage eventMessage) {
		// Only event id 202 carries a chosen parameter, whose data is cast to Param and shown in
		// the header.
		if (eventMessage.getEventId() == 202) {
			mParamSelected = (Param) eventMessage.mData;
			mBinding.statisticHeader.param.setText(mParamSelected.getName());
		}
	}
    public  void onDestroy(){
		//取消广播
		EventBus.getDefault().unregister(this);
		// Also hides the loading dialog, so it does not outlive the panel when a request is still
		// pending.
		dismissLoading();
	}

}
