/*
 * Holds the five text views of a home header statistic row as typed fields, found once by
 * mapBindings. Both inflate and bind end in the constructor, which fills six slots, clears the
 * root's layout tag and marks the binding stale. mDirtyFlags, read and written under the instance
 * lock, is the only state. invalidateAll sets it, hasPendingBindings tests it, and executeBindings
 * clears it without touching any view, since no variables or observed fields exist.
 */
package com.dorvotro.iotms.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvotro.iotms.R;

/**
 * Binding for statistic_preview_item, one statistic row of the home header: the group name and up
 * to four parameters. It evaluates no expressions.
 */
public class StatisticPreviewItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView statisticGroup;
    @NonNull
    public final TextView statisticItem1;
    @NonNull
    public final TextView statisticItem2;
    @NonNull
    public final TextView statisticItem3;
    @NonNull
    public final TextView statisticItem4;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the root in slot 0: the group, then item1 to item4 in order, giving
        // 6 entries.
        sViewsWithIds.put(R.id.statistic_group, 1);
        sViewsWithIds.put(R.id.statistic_item1, 2);
        sViewsWithIds.put(R.id.statistic_item2, 3);
        sViewsWithIds.put(R.id.statistic_item3, 4);
        sViewsWithIds.put(R.id.statistic_item4, 5);
    }

    public StatisticPreviewItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.statisticGroup = (TextView) bindings[1];
        this.statisticItem1 = (TextView) bindings[2];
        this.statisticItem2 = (TextView) bindings[3];
        this.statisticItem3 = (TextView) bindings[4];
        this.statisticItem4 = (TextView) bindings[5];
        setRootTag(root);
        // Called only after all five fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the full-invalidate bit, because there are no field bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since the flags start at -1
            // and invalidateAll then sets 0x1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass only resets the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static StatisticPreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<StatisticPreviewItemBinding>inflate(inflater, R.layout.statistic_preview_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StatisticPreviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StatisticPreviewItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without exactly this tag throws, and the message shows what tag it had.
        if (!"layout/statistic_preview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StatisticPreviewItemBinding(bindingComponent, view);
    }
}
