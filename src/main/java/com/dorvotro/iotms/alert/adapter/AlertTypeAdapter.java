/*
 * Lists alert error types with a single selection held in mSelectedCode. Tapping a row stores its
 * error code, posts an EventMessage with code 403 carrying the tapped bean, and refreshes the list
 * so each row re-evaluates whether it is selected.
 */
package com.dorvotro.iotms.alert.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.AppBaseAdapter;
import com.dorvotro.iotms.databinding.AlertTypeItemBinding;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.protocol.response.RspErrorCodeList;

import org.greenrobot.eventbus.EventBus;

public class AlertTypeAdapter extends AppBaseAdapter<RspErrorCodeList.DataBean> {

    /**
     * Starts at 0, so no row shows as selected until a tap, unless some error type has code 0.
     */
    private int mSelectedCode = 0;

    public AlertTypeAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlertTypeItemBinding binding;
        if (convertView == null) {

            binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity),
                    R.layout.alert_type_item,
                    parent,
                    false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (AlertTypeItemBinding) convertView.getTag();
        }
        final RspErrorCodeList.DataBean bean = getItem(position);
        renderView(binding, bean);

        return convertView;
    }

    private void renderView(AlertTypeItemBinding binding, final RspErrorCodeList.DataBean bean) {

        if (bean == null) {
            return;
        }

        // Matching is by error code, not position, so rows sharing a code are all selected.
        // Example: after tapping code 12, every row with code 12 is selected and the rest are not.
        binding.title.setSelected(bean.getError_code() == mSelectedCode);
        binding.title.setText(bean.getError_name());
        binding.layout.setOnClickListener(v -> {
            mSelectedCode = bean.getError_code();
            EventBus.getDefault().post(new EventMessage(403, bean));
            notifyDataSetChanged();
        });
    }
}
