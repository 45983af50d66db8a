/*
 * Finds the province, city and district views of the area filter bar once and exposes them as
 * fields; the root stays private. No variables or observed fields exist, so its dirty flag only
 * marks whether a pass is due, and a pass clears it without touching any view. bind refuses a view
 * whose tag is not this layout's.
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
 * Binding for area_select_layout, the area filter bar of the site list: province, city and
 * district, each the anchor of its popup. It evaluates no expressions.
 */
public class AreaSelectLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView area;
    @NonNull
    public final TextView city;
    @NonNull
    public final TextView province;
    /**
     * Slot 0, the root, kept so its layout tag can be cleared; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit set at first; invalidateAll in the constructor sets it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 3 in view order: province, city, area.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.province, 1);
        sViewsWithIds.put(R.id.city, 2);
        sViewsWithIds.put(R.id.area, 3);
    }

    public AreaSelectLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots in all; slot 0 is taken by the root without an id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.province = (TextView) bindings[1];
        this.city = (TextView) bindings[2];
        this.area = (TextView) bindings[3];
        setRootTag(root);
        // Last step, so all fields exist before the first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set, until executeBindings zeroes the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AreaSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<AreaSelectLayoutBinding>inflate(inflater, R.layout.area_select_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AreaSelectLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AreaSelectLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a view tagged layout/area_select_layout_0 binds; a view from another layout
        // throws with its tag in the message.
        if (!"layout/area_select_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AreaSelectLayoutBinding(bindingComponent, view);
    }
}
