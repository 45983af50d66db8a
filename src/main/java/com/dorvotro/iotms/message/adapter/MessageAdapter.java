/*
 * Displays message rows for a searchable list. Rows can be highlighted by keyword, ticked in an
 * edit mode, or deleted with a long press. getView reuses each row through the binding stored in
 * its view tag. renderView then rebinds text, listeners and check state for the current position.
 * New data is appended to the parent's unfiltered list, and filter(mKey) rebuilds the visible
 * mDataList from it; deletion goes through the same re-filter. The rows share mEdit, mEditingItems
 * and mAllRead, so changing any of them affects every row on the next redraw.
 */
package com.dorvotro.iotms.message.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.template.apptemplate.component.utils.ResourceUtils;
import com.dorvotro.iotms.R;
import com.dorvotro.iotms.analyse.adapter.SearchFilterAdapter;
import com.dorvotro.iotms.databinding.MessageItemBinding;
import com.dorvotro.iotms.message.MessageDetailFragment;
import com.dorvotro.iotms.message.model.MessageItem;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.FragmentUtils;
import com.dorvotro.iotms.utils.TimeUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import java.util.ArrayList;

public class MessageAdapter extends SearchFilterAdapter<MessageItem> {

    /**
     * When true, each row shows a check box and a click toggles it instead of opening the detail
     * page, while a long press does nothing.
     */
    private boolean mEdit;
    /**
     * Items ticked in edit mode. Each bind reads this list to restore a row's check state, so the
     * selection survives view recycling.
     */
    private ArrayList<MessageItem> mEditingItems = new ArrayList<>();
    /**
     * When true, every row is drawn as read whatever its own flag says. Setting it does not redraw
     * the list by itself.
     */
    private boolean mAllRead;

    public MessageAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageItemBinding binding;
        View itemView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            binding = DataBindingUtil.inflate(inflater, R.layout.message_item, parent, false);
            itemView = binding.getRoot();
            itemView.setTag(binding);
        } else {
            itemView = convertView;
            binding = (MessageItemBinding) itemView.getTag();
        }
        renderView(binding, position);
        return itemView;
    }

    private void renderView(MessageItemBinding binding, int position) {
        final MessageItem item = getItem(position);
        // For a null item the method returns at once, and the reused row keeps whatever it last
        // showed.
        if (item == null) {
            return;
        }
        binding.messageTime.setText(TimeUtils.dateStrFormat(item.getTime()));
        String title = item.getTitle();
        binding.messageTitle.setText(title);
        if (!TextUtils.isEmpty(mKey) && title.contains(mKey)) { // 有关键字变色
            SpannableStringBuilder span = new SpannableStringBuilder(title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.blue));
            // indexOf finds only the first match, so only that one is coloured. For example, title
            // "pump on pump" with key "pump" gives start 0 and end 4.
            int start = title.indexOf(mKey);
            int end = start + mKey.length();
            span.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.messageTitle.setText(span);
        }

        binding.messageDate.setText(TimeUtils.dateStrFormat(item.getDate()));
        binding.messageContent.setText("阅读全文");
        // Listeners are set again on every bind, so a recycled row acts on the item now at this
        // position. In edit mode, flipping the box fires the checked-change listener set below,
        // which keeps mEditingItems in step.
        binding.messageLayout.setOnClickListener(v -> {
            if (!mEdit) {
                FragmentUtils.start(MessageDetailFragment.newInstance(item));
            } else {
                binding.itemCheckBox.setChecked(!binding.itemCheckBox.isChecked());
            }
        });
        binding.messageLayout.setOnLongClickListener(v -> {
            // The long press is consumed in both modes, so no click follows. In edit mode it is
            // consumed without showing the dialog.
            if (mEdit) {
                return true;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            String[] items = new String[]{"删除"};
            // The dialog's only entry deletes the item at the position captured when the row was
            // bound.
            builder.setItems(items, (dialog, which) -> deleteItem(position));
            builder.show();
            return true;
        });

        // Title, content and date are marked selected when the item is read or mAllRead is set.
        boolean isSelected = item.isRead() || mAllRead;
        binding.messageTitle.setSelected(isSelected);
        binding.messageContent.setSelected(isSelected);
        binding.messageDate.setSelected(isSelected);

        binding.itemCheckBox.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        // The previous listener is detached before setChecked. Otherwise, restoring a recycled
        // row's state would fire the old item's listener and add or remove the wrong item.
        binding.itemCheckBox.setOnCheckedChangeListener(null);
        binding.itemCheckBox.setChecked(mEditingItems.contains(item));
        binding.itemCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEditingItems.add(item);
            } else {
                mEditingItems.remove(item);
            }
        });
    }

    /**
     * Sends a delete request by id, and the list changes only after a successful reply. The item
     * is then removed from the unfiltered list, and the current keyword is re-applied so the
     * visible list is rebuilt. A failed reply shows a toast and leaves the list as it was.
     */
    private void deleteItem(int position) {
        final MessageItem item = mDataList.get(position);
        final long itemId = item.getId();
        AppBizService.get().requestNotificationDelete(itemId, result -> {
            if (result.getSucceed()) {
                try {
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
     * Scans only the visible list for the first item with this id, widened from int to long. It
     * marks that item read, redraws once and stops. An item hidden by the current filter is not
     * found.
     */
    public void setRead(int id) {
        if (AppUtils.isCollectionEmpty(mDataList)) {
            return;
        }
        for (MessageItem it : mDataList) {
            long itemId = it.getId();
            if (id == itemId) {
                it.setRead(true);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void addOriginalData(ArrayList<MessageItem> newDatas) {
        // Adds to the unfiltered data instead of replacing it, so each page of results
        // accumulates. Re-filtering applies the current keyword to the whole set.
        mOriginalDatas.addAll(newDatas);
        filter(mKey);
    }

    @Override
    public int getOriginalCount() {
        return mOriginalDatas.size();
    }

    public boolean isEdit() {
        return mEdit;
    }

    public void setIsEdit(boolean edit) {
        mEdit = edit;
        // Leaving edit mode drops every selection. The redraw then hides or shows the check boxes
        // on all rows.
        if (!mEdit) {
            mEditingItems.clear();
        }
        notifyDataSetChanged();
    }

    public void setAllRead(boolean allRead) {
        // Callers must trigger a redraw themselves for this to show.
        mAllRead = allRead;
    }
}
