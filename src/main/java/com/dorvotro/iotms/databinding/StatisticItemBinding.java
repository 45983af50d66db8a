/*
 * Holds a report row's time and value views as typed fields, located once by mapBindings when the
 * binding is built. Both inflate and bind reach the constructor, which fills three slots and marks
 * the binding stale. The only state is mDirtyFlags, held under the instance lock. A pass just
 * clears it, as the binding declares no variables and observes nothing.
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
 * Binding for statistic_item, one row of a report table: the time and the value. It evaluates no
 * expressions.
 */
public class StatisticItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView value;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout, so time and value take 1 and 2 and the array holds 3.
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.value, 2);
    }

    public StatisticItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag before setRootTag puts this binding on the root view.
        this.mboundView0.setTag(null);
        this.time = (TextView) bindings[1];
        this.value = (TextView) bindings[2];
        setRootTag(root);
        // Runs after all fields are set, leaving the full-invalidate bit on until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the full-invalidate bit, since no field bits come before it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static StatisticItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<StatisticItemBinding>inflate(inflater, R.layout.statistic_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StatisticItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StatisticItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one without a tag, throws with the tag it had.
        if (!"layout/statistic_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StatisticItemBinding(bindingComponent, view);
    }
}
