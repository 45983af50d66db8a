/*
 * Adapter for a list of String items that builds each row from the home_item layout. The row's
 * binding is kept in its view tag, so a recycled row reuses it rather than inflating a new layout.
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
import com.dorvotro.iotms.databinding.HomeItemBinding;

/**
 * @see AppBaseAdapter
 */
public class HomeAdapter extends AppBaseAdapter<String> {

    private int mType;

    public HomeAdapter(@NonNull Activity activity) {
        super(activity);
    }

    public HomeAdapter(@NonNull Activity activity, int type) {
        super(activity);
        mType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeItemBinding binding;
        // Inflates only when no recycled row is passed in; the tag set here is what the else
        // branch casts back to HomeItemBinding.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.home_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        }else{

            binding = (HomeItemBinding)convertView.getTag();

        }

        return convertView;
    }
}
