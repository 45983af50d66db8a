/*
 * Wraps the data_nothing_loading layout, a single root LinearLayout with no ids, includes or
 * variables, so the binding only keeps a dirty flag. The constructor maps the root into slot 0,
 * clears its tag, links the root to this binding and invalidates it. executeBindings only resets
 * the flag, because there is no expression to evaluate. Instances come from the inflate overloads
 * or from bind, which first checks the root's layout tag.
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

import com.dorvotro.iotms.R;

public class DataNothingLoadingBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, so the binding reads as pending until the first execution sets the flag to 0.
     */
    private long mDirtyFlags = -1L;

    /**
     * With both tables null, mapBindings captures only the root view, into the single slot it is
     * given.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public DataNothingLoadingBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared before setRootTag links
        // the root to this binding.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Sets the flag to 1 and requests a rebind, which here only resets the flag.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The layout has no observable fields, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variable id but keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock; nothing else happens, because there
            // are no views to update.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DataNothingLoadingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataNothingLoadingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DataNothingLoadingBinding>inflate(inflater, R.layout.data_nothing_loading, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DataNothingLoadingBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataNothingLoadingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then uses bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.data_nothing_loading, null, false), bindingComponent);
    }

    @NonNull
    public static DataNothingLoadingBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataNothingLoadingBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any view not tagged "layout/data_nothing_loading_0", including one with a null tag,
        // makes this throw a RuntimeException.
        if ("layout/data_nothing_loading_0".equals(view.getTag())) {
            return new DataNothingLoadingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
