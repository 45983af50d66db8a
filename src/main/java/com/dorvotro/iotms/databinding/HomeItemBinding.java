/*
 * Wraps a view inflated from home_item so it can be handled as a data binding. inflate or bind
 * creates the binding, the constructor takes the root view and clears its layout tag, and
 * invalidateAll marks the binding dirty and requests a rebind. The binding has no variables or
 * observed fields, so executeBindings only clears the single dirty bit, and hasPendingBindings
 * turns false after the first pass.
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

import com.dorvotro.iotms.R;

/**
 * Binding for home_item, the placeholder row of the home list. It evaluates no expressions.
 */
public class HomeItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final View mboundView0;
    /**
     * Starts as -1 (all bits set) so the binding counts as pending before the constructor calls
     * invalidateAll; after that only bit 0x1 is used.
     */
    private long mDirtyFlags = -1L;

    public HomeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects one slot, the root at index 0; with no includes and no id table there is
        // nothing else to map.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // Clearing the tag removes the layout marker that bind checks, so passing the same view to
        // bind a second time fails that check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single dirty bit stands for "rebind everything", which here means only clearing
            // the flags again.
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
        // Ignores both arguments and reports success for any variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields nothing can mark the binding dirty, so every change is reported
        // as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to update, so a pass only resets the flags and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<HomeItemBinding>inflate(inflater, R.layout.home_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from home_item, and also a view that was already bound,
        // because the constructor set its tag to null.
        if (!"layout/home_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemBinding(bindingComponent, view);
    }
}
