/*
 * List adapter that shows each String item in the title view of an app_info_item row. A newly
 * inflated row stores its binding as its view tag, and a recycled row reads that binding back
 * instead of inflating again.
 */
package com.dorvotro.iotms.home.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.AppBaseAdapter;
import com.dorvotro.iotms.databinding.AppInfoItemBinding;

/**
 * @see AppBaseAdapter
 */
public class AppInfoListAdapter extends AppBaseAdapter<String> {

    private int mType;

    public AppInfoListAdapter(@NonNull Activity activity) {
        super(activity);
    }

    public AppInfoListAdapter(@NonNull Activity activity, int type) {
        super(activity);
        mType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppInfoItemBinding binding;
        // Inflates only when the list passes no recycled row; the tag set here is what the else
        // branch casts back to AppInfoItemBinding.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.app_info_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        }else{

            binding = (AppInfoItemBinding)convertView.getTag();

        }

        // The title is set on every call because a recycled row still shows the text of the item
        // it held before.
        binding.title.setText(getItem(position));

        return convertView;
    }
}
