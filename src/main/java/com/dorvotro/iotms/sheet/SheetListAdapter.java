/*
 * List adapter for statistic rows. Each row shows the item's value and a period time that
 * DateUtils.formatTime builds from the item's type and statement period.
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
import com.dorvotro.iotms.protocol.response.RspStatementList;
import com.dorvotro.iotms.utils.DateUtils;

/**
 * 统计报表适配器
 */
public class SheetListAdapter extends AppBaseAdapter<RspStatementList.DataBean> {
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		StatisticItemBinding statisticItemBinding;
		View view;
		// A new row inflates its binding and stores it in the view tag. A recycled row reads the
		// binding back from the tag, so each row view inflates only once.
		if (convertView == null) {
			statisticItemBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.statistic_item, parent, false);
			view = statisticItemBinding.getRoot();
			view.setTag(statisticItemBinding);
		} else {
			view = convertView;
			statisticItemBinding = (StatisticItemBinding) view.getTag();
		}
		renderView(statisticItemBinding, getItem(i));
		return view;
	}
	private  void renderView(StatisticItemBinding binding, RspStatementList.DataBean item){
		// Appending an empty string turns the value into text before it reaches setText, whatever
		// type getValue returns.
		binding.value.setText(item.getValue()+"");
		String time= DateUtils.formatTime(item.getType(),item.getStatement_period());
		binding.time.setText(time);
	}
	public SheetListAdapter(@NonNull Activity activity) {
		super(activity);
	}
}
