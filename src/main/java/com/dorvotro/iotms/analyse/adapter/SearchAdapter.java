/*
 * Shows SearchData items as list rows, with the first occurrence of the current search key
 * coloured blue in each title. Tapping a row posts a SearchSelectedEventMessage carrying the
 * adapter's id and the tapped item on the default EventBus, then pops the current fragment. setId
 * and setSearchKey only store values; rows pick them up the next time getView binds them.
 */
package com.dorvotro.iotms.analyse.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.AppBaseAdapter;
import com.dorvotro.iotms.databinding.SearchItemBinding;
import com.dorvotro.iotms.eventbus.SearchSelectedEventMessage;
import com.dorvotro.iotms.select.SearchData;
import com.dorvotro.iotms.utils.FragmentUtils;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

public class SearchAdapter<T extends SearchData> extends AppBaseAdapter<T> {
    private int mId;
    protected String mKey;

    protected SupportActivity mActivity;

    public SearchAdapter(@NonNull Activity context) {
        super(context);
        // The cast throws ClassCastException unless the activity is a SupportActivity, which
        // FragmentUtils.pop needs when a row is tapped.
        mActivity = (SupportActivity) context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchItemBinding binding;
        View view;
        // Holder pattern: a new row stores its binding as the view tag, and a recycled row reads
        // the binding back instead of inflating again.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.search_item, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (SearchItemBinding) view.getTag();
        }

        final T data = getItem(position);
        renderView(binding, data);
        return view;
    }


    private void renderView(SearchItemBinding binding, final T data) {
        String content = data.getSearchContent();
        if (content == null) {
            // A reused row drops the title and click of the item it showed before.
            binding.title.setText(null);
            binding.itemLayout.setOnClickListener(null);
            return;
        }
        binding.title.setText(content);
        // Matching is case-sensitive and only the first hit is coloured: content "Pump 12 / 12",
        // key "12" colours index 5 to 7 only.
        if (!TextUtils.isEmpty(mKey) && content.contains(mKey)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.blue));
            builder.setSpan(highlightSpan, content.indexOf(mKey), content.indexOf(mKey) + mKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.title.setText(builder);
        }


        // The listener is replaced on every bind so it holds this row's item; mId is read when the
        // tap happens, not when the row is bound.
        binding.itemLayout.setOnClickListener(v -> {
            EventBus.getDefault().post(new SearchSelectedEventMessage(mId, data));
            FragmentUtils.pop(mActivity);
        });

    }


    public void setId(int id) {
        mId = id;
    }

    /**
     * 搜索字符串
     *
     * @param key 字符串
     */
    public void setSearchKey(String key) {
        // Does not redraw; the new key shows only on rows bound after this call.
        mKey = key;
    }


    public String getSearchKey() {
        return mKey;
    }
}
