/*
 * List adapter that shows SearchData rows like SearchAdapter but also filters them by substring.
 * mOriginalDatas holds the full list; NameFilter builds the subset whose search content contains
 * the constraint and hands it to setData, while also storing the constraint in mKey, which
 * renderView uses for blue highlighting. Filtering goes through android.widget.Filter, so
 * performFiltering runs on a worker thread and publishResults on the UI thread after filter
 * returns. Adding or replacing original data re-applies the last key, so the shown rows stay
 * consistent with the search.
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
import android.widget.Filter;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.common.AppBaseAdapter;
import com.dorvotro.iotms.databinding.SearchItemBinding;
import com.dorvotro.iotms.eventbus.SearchSelectedEventMessage;
import com.dorvotro.iotms.select.SearchData;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

public class SearchFilterAdapter<T extends SearchData> extends AppBaseAdapter<T> {
    private int mId;
    /**
     * Full unfiltered list; the shown data is either this list or a subset built from it.
     */
    protected ArrayList<T> mOriginalDatas = new ArrayList<>();
    protected String mKey;
    /**
     * One filter instance; Android's Filter drops queued requests that have not started when a new
     * one arrives, so fast typing only runs the latest.
     */
    private NameFilter mNameFilter = new NameFilter();
    protected SupportActivity mActivity;

    public SearchFilterAdapter(@NonNull Activity context) {
        super(context);
        mActivity = (SupportActivity) context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchItemBinding binding;
        View view;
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
        // Same rule as the highlight: first match only, case-sensitive, so key "a" in "Area a"
        // colours nothing at index 0 and colours index 5.
        if (!TextUtils.isEmpty(mKey) && content.contains(mKey)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.blue));
            builder.setSpan(highlightSpan, content.indexOf(mKey), content.indexOf(mKey) + mKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.title.setText(builder);
        }


        // A tap posts this row's item with the adapter's id and pops the fragment; mId is read at
        // tap time.
        binding.itemLayout.setOnClickListener(v -> {
            EventBus.getDefault().post(new SearchSelectedEventMessage(mId, data));
            FragmentUtils.pop(mActivity);
        });

    }

    /**
     * Returns at once; the shown list changes later, when publishResults runs on the UI thread.
     */
    public void filter(String s) {
        mNameFilter.filter(s);
    }

    /**
     * Replaces rather than appends: clears first, then reuses addOriginalData for the re-filter
     * and refresh.
     */
    public void setOriginalData(ArrayList<T> datas) {
        mOriginalDatas.clear();
        addOriginalData(datas);
    }

    public void setId(int id) {
        mId = id;
    }

    public int getOriginalCount() {
        return mOriginalDatas.size();
    }

    /**
     * Null or empty input still re-filters and notifies. Before any key has been set mKey is null,
     * which TextUtils.isEmpty treats as empty, so the whole list is shown.
     */
    public void addOriginalData(ArrayList<T> datas) {
        if (!AppUtils.isCollectionEmpty(datas)) {
            mOriginalDatas.addAll(datas);
        }
        filter(mKey);
        notifyDataSetChanged();
    }

    class NameFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // An empty constraint clears the highlight key and passes mOriginalDatas itself, not a
            // new list, as the result.
            if (TextUtils.isEmpty(constraint)) {
                mKey = "";
                result.values = mOriginalDatas;
            } else {
                // mKey is written here on the filter's worker thread and read by renderView on the
                // UI thread.
                mKey = constraint.toString();
                List<T> filterDatas = new ArrayList<T>();
                for (T item : mOriginalDatas) {
                    // Case-sensitive substring test: constraint "A1" keeps "Tank A1" but not "tank
                    // a1". getSearchContent() is called on every original item, so items reaching
                    // this loop need non-null content.
                    if (item.getSearchContent().contains(constraint)) {
                        filterDatas.add(item);
                    }
                }
                result.values = filterDatas;
            }
            return result;
        }


        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // Unchecked cast; performFiltering only ever puts a List of T into values.
            List<T> datas = (List<T>) results.values;
            setData(datas);

        }
    }

}
