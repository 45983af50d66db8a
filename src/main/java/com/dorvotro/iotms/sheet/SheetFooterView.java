/*
 * Inflates a standalone footer row for the statistic list and fills it from a statistic summary.
 * SheetPanel adds getRoot as the list footer and calls renderView after each result.
 */
package com.dorvotro.iotms.sheet;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.databinding.SheetFooterBinding;
import com.dorvotro.iotms.protocol.response.RspStatementList;
import com.dorvotro.iotms.select.Param;

public class SheetFooterView {
	public SheetFooterBinding mBinding;

	public SheetFooterView(Context context){
		init(context);
	}
	private void init(Context context){
		LayoutInflater inflater= LayoutInflater.from(context);
		// Inflated with a null parent and attach false, so the caller decides where the root goes.
		mBinding= DataBindingUtil.inflate(inflater, R.layout.sheet_footer,null,false);
	}

	public void renderView(RspStatementList.StatisticBean statisticBean, Param param){
		// An instant parameter shows only the average row, which is filled from getInterval.
		// Otherwise the interval and total rows show. A null summary puts a dash in each visible
		// value.
		if(param.isInstant()){
			mBinding.intervalLayout.setVisibility(View.GONE);
			mBinding.totalLayout.setVisibility(View.GONE);
			mBinding.averageLayout.setVisibility(View.VISIBLE);
			if(statisticBean!=null){
				mBinding.averageValue.setText(statisticBean.getInterval());
			}else{
				mBinding.averageValue.setText("-");
			}
		}else{
			mBinding.intervalLayout.setVisibility(View.VISIBLE);
			mBinding.totalLayout.setVisibility(View.VISIBLE);
			mBinding.averageLayout.setVisibility(View.GONE);
			if(statisticBean!=null){
				mBinding.intervalValue.setText(statisticBean.getInterval());
				mBinding.totalValue.setText(statisticBean.getTotal());
			}else{
				mBinding.intervalValue.setText("-");
				mBinding.totalValue.setText("-");
			}
		}
		getRoot().setVisibility(View.VISIBLE);
	}

	public View getRoot() {
		return mBinding.getRoot();
	}
}
