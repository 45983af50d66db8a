/*
 * Binds the expandable_item layout: two text views for title and value, plus one divider included
 * directly under the root. The static tables put the divider binding in slot 1 and the title and
 * value in slots 2 and 3, with the root layout in slot 0. The divider is registered as a contained
 * binding. Invalidation, pending checks, the lifecycle owner and execution are all passed on to
 * it. No variables are bound, so a rebind clears the dirty flag and runs the divider's bindings.
 */
package com.dorvotro.iotms.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

public class ExpandableItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemTitle;
    @NonNull
    public final TextView itemValue;
    /**
     * Holds the included DividerBinding; the root layout is held in mboundView01.
     */
    @Nullable
    private final DividerBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * Starts at -1, so the binding reads as pending before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Four slots: the root (0), the divider include (1), the title (2) and the value (3).
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root in slot 0 contains one include of R.layout.divider, whose binding goes into
        // slot 1.
        sIncludes.setIncludes(0, new String[] { "divider" }, new int[] { 1 }, new int[] { R.layout.divider });
        (sViewsWithIds = new SparseIntArray()).put(R.id.item_title, 2);
        // itemTitle takes slot 2 and itemValue slot 3; these indexes must match the casts in the
        // constructor.
        ExpandableItemBinding.sViewsWithIds.put(R.id.item_value, 3);
    }

    public ExpandableItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, ExpandableItemBinding.sIncludes, ExpandableItemBinding.sViewsWithIds);
        this.itemTitle = (TextView) bindings[2];
        this.itemValue = (TextView) bindings[3];
        this.mboundView0 = (DividerBinding) bindings[1];
        // Registers the divider as contained in this binding, so it rebinds along with it.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // The root's tag was read during mapping and is cleared before setRootTag links the root
        // to this binding.
        this.mboundView01.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // The divider is invalidated before the rebind request, so both bindings have work pending
        // when the rebind runs.
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending when either this binding's flag is non-zero or the divider still has pending
        // bindings.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The divider gets the same lifecycle owner as this binding.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // There are no observable fields, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clears the flags under the lock; an invalidate that arrives later is kept for the
            // next pass.
            this.mDirtyFlags = 0L;
        }
        // Runs the divider's pending bindings, which clears its own dirty flag.
        this.executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ExpandableItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpandableItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ExpandableItemBinding>inflate(inflater, R.layout.expandable_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ExpandableItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpandableItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.expandable_item, null, false), bindingComponent);
    }

    @NonNull
    public static ExpandableItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpandableItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any view not tagged "layout/expandable_item_0", including one with a null tag, makes
        // this throw a RuntimeException.
        if ("layout/expandable_item_0".equals(view.getTag())) {
            return new ExpandableItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
