/*
 * Renders alert records as a searchable list and lets the user open, delete or ignore each one.
 * getView reuses row bindings and hands each row to renderView, which fills in the site name,
 * alert name and time, highlights the search key and wires the click and long-press handlers. The
 * long-press menu leads to deleteItem or ignoreItem, which call the backend through AppBizService
 * and, on success, post an EventMessage with code 401 carrying the record id. mKey, mDataList and
 * mOriginalDatas come from SearchFilterAdapter.
 */
package com.dorvotro.iotms.alert.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.alert.AlertDetailFragment;
import com.dorvotro.iotms.alert.AlertItem;
import com.dorvotro.iotms.analyse.adapter.SearchFilterAdapter;
import com.dorvotro.iotms.databinding.AppInfoItemBinding;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.protocol.response.RspExceptionRecordList;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.FragmentUtils;
import com.dorvotro.iotms.utils.TimeUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import java.util.Date;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class AlertListAdapter extends SearchFilterAdapter<AlertItem> {

    /**
     * These labels double as case labels in the long-press handler's switch on the chosen entry.
     */
    private final String MENU_DELETE = "删除";
    private final String MENU_IGNORE = "忽略";

    public AlertListAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppInfoItemBinding binding;
        // The binding is stored as the row view's tag on first inflation, so a recycled
        // convertView gives back the same binding without another inflate.
        if (convertView == null) {

            binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity),
                    R.layout.app_info_item,
                    parent,
                    false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (AppInfoItemBinding) convertView.getTag();
        }
        renderView(binding, position);

        return convertView;
    }

    private void renderView(final AppInfoItemBinding binding, final int position) {
        final RspExceptionRecordList.DataBean bean = getItem(position).getData();
        if (bean == null) {
            return;
        }

        final String siteName = bean.getSite_name();
        binding.siteName.setText(siteName);
        // The plain text set just above clears any highlight left on a recycled row, and only the
        // first occurrence of the key is coloured. Example: site name "North Plant" with key
        // "Plant" gives indexOf 6, so the span covers 6 to 11.
        if (!TextUtils.isEmpty(mKey) && siteName.contains(mKey)) {
            SpannableStringBuilder style = new SpannableStringBuilder(siteName);
            style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.blue)),
                    siteName.indexOf(mKey),
                    siteName.indexOf(mKey) + mKey.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.siteName.setText(style);
        }

        binding.title.setText(bean.getName());
        Date date = TimeUtils.getDateFromRFC(bean.getUpdated_at());
        binding.content.setText(TimeUtils.getMonthDayTime(date));

        // Listeners are set again on every render, so a recycled row captures this row's bean and
        // position rather than an earlier row's.
        binding.layout.setOnClickListener(v -> FragmentUtils.start(AlertDetailFragment.newInstance(bean)));

        binding.layout.setOnLongClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            final String[] items = {MENU_DELETE, MENU_IGNORE};
            builder.setItems(items, (dialog, which) -> {
                switch (items[which]) {
                    case MENU_DELETE:
                        deleteItem(position);
                        break;
                    case MENU_IGNORE:
                        ignoreItem(bean);
                        break;
                }

            });

            builder.show();
            return true;
        });

        // Set on every render from isCleared, so recycled rows do not keep an earlier row's
        // selected state.
        binding.title.setSelected(bean.isCleared());
        binding.siteName.setSelected(bean.isCleared());
    }

    /**
     * Records already cleared are skipped without a request, and the local bean is not marked
     * cleared here.
     */
    private void ignoreItem(final RspExceptionRecordList.DataBean bean) {
        if (bean.isCleared()) {
            return;
        }
        AppBizService.get().requestExceptionRecordRead(bean.getId(), result -> {
            if (result.getSucceed()) {
                EventBus.getDefault().post(new EventMessage(401, Long.valueOf(bean.getId())));
            } else {
                ToastUtils.show(R.string.ignore_failed);
            }
        });
    }

    /**
     * The item is read from mDataList at the position the row was rendered with. The 401 event is
     * posted only for records not yet cleared, the same condition ignoreItem checks before its
     * request.
     */
    private void deleteItem(final int position) {
        final AlertItem item = mDataList.get(position);
        final RspExceptionRecordList.DataBean bean = item.getData();
        AppBizService.get().requestExceptionRecordDelete(bean.getId(), result -> {
            if (result.getSucceed()) {
                if (!bean.isCleared()) {
                    EventBus.getDefault().post(new EventMessage(401, Long.valueOf(bean.getId())));
                }
                try {
                    // The item is removed from mOriginalDatas, not from mDataList, and filter is
                    // then run with the current key mKey.
                    mOriginalDatas.remove(item);
                    filter(mKey);
                } catch (Exception e) {
                }
            } else {
                ToastUtils.show(R.string.delete_failed);
            }
        });
    }

    /**
     * Marks only the first shown record with this id as cleared and refreshes; later duplicates
     * and records outside mDataList are untouched.
     */
    public void setRead(int id) {
        if (!AppUtils.isCollectionEmpty(mDataList)) {
            Iterator<AlertItem> i = mDataList.iterator();
            while (i.hasNext()) {
                AlertItem item = i.next();
                if (id == item.getData().getId()) {
                    item.getData().setCleared(true);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
