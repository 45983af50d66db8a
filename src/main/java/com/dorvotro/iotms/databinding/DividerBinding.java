/*
 * Wraps the divider layout, whose root is a plain View. It is the binding that
 * ContrastTimeFragmentBinding and ExpandableItemBinding include. The parent bindings call its
 * invalidateAll, hasPendingBindings and setLifecycleOwner and run it through executeBindingsOn.
 * Its own state is only a dirty flag, set by invalidateAll and cleared by executeBindings.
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

public class DividerBinding extends ViewDataBinding {
    @NonNull
    private final View mboundView0;
    /**
     * Starts at -1, so the binding reads as pending until its first execution.
     */
    private long mDirtyFlags = -1L;

    /**
     * With no includes and no ids, mapBindings only fills slot 0 with the root view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public DividerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // mapBindings has already read the tag, so it is cleared before the root is linked to this
        // binding.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // A parent's invalidateAll also arrives here, so each divider requests its own rebind as
        // well.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A parent's hasPendingBindings is true while this flag is non-zero.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // There are no observable fields, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variable id; no value is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Clears the flag under the lock. This is all a parent's executeBindingsOn call
            // achieves for this binding.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DividerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DividerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DividerBinding>inflate(inflater, R.layout.divider, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DividerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DividerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates the layout on its own, with no parent, and checks the tag through bind.
        return bind(inflater.inflate(R.layout.divider, null, false), bindingComponent);
    }

    @NonNull
    public static DividerBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DividerBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any view not tagged "layout/divider_0", including one with a null tag, makes this throw
        // a RuntimeException.
        if ("layout/divider_0".equals(view.getTag())) {
            return new DividerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
