/*
 * List adapter for collected record rows, reusing the statistic row layout. Each row shows the
 * report time and the value.
 */
package com.dorvotro.iotms.sheet;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.AppBaseAdapter;
import com.dorvotro.iotms.databinding.StatisticItemBinding;
import com.dorvotro.iotms.protocol.response.RspRecordList;
import com.dorvotro.iotms.utils.TimeUtils;

/**
 * 采集报表adapter
 */
public class SheetRecordAdapter extends AppBaseAdapter<RspRecordList.DataBean> {
	public SheetRecordAdapter(@NonNull Activity activity) {
		super(activity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		StatisticItemBinding statisticItemBinding;
		View view;
		// Reuses views the same way the statistic adapter does: the binding lives in the view tag,
		// so only a new row view inflates.
		if (convertView == null) {
			statisticItemBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.statistic_item, viewGroup, false);
			view = statisticItemBinding.getRoot();
			view.setTag(statisticItemBinding);
		} else {
			view = convertView;
			statisticItemBinding = (StatisticItemBinding) view.getTag();
		}
		renderView(statisticItemBinding, getItem(i));
		return view;
	}

	private  void renderView(StatisticItemBinding binding,RspRecordList.DataBean item){
		// reported_at is parsed by TimeUtils.getDateFromRFC and then formatted by
		// TimeUtils.getMMddHHmm for the time column.
		binding.time.setText(TimeUtils.getMMddHHmm(TimeUtils.getDateFromRFC(item.getReported_at())));
		// String.valueOf hands setText text rather than a number.
		binding.value.setText(String.valueOf(item.getValue()));
	}
}
