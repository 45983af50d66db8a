/*
 * Binds the expandable_group layout, exposing the group layout, its text view and its indicator
 * image as typed fields. The static table gives those three views slots 1 to 3, and the root
 * LinearLayout takes slot 0. Nothing is data-bound, so the dirty flag set by invalidateAll only
 * ever leads to a reset in executeBindings. Callers get an instance from the inflate overloads or
 * from bind, which first checks the root's layout tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvotro.iotms.R;

public class ExpandableGroupBinding extends ViewDataBinding {
    @NonNull
    public final TextView group;
    @NonNull
    public final ImageView groupIndicator;
    @NonNull
    public final RelativeLayout groupLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, so the binding reads as pending before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * No includes, so only the views listed in sViewsWithIds and the root are captured.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.group_layout, 1);
        // groupLayout goes to slot 1, group to slot 2 and groupIndicator to slot 3; these must
        // match the indexes the constructor casts.
        ExpandableGroupBinding.sViewsWithIds.put(R.id.group, 2);
        ExpandableGroupBinding.sViewsWithIds.put(R.id.group_indicator, 3);
    }

    public ExpandableGroupBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views with ids. A view whose type does not match its
        // cast throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, ExpandableGroupBinding.sIncludes, ExpandableGroupBinding.sViewsWithIds);
        this.group = (TextView) bindings[2];
        this.groupIndicator = (ImageView) bindings[3];
        this.groupLayout = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag was read during mapping and is cleared here; setRootTag then links the
        // root to this binding.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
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
            // Only this binding's flag matters, because the layout has no includes.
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
        // Returns true for any variable id, though nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and clears the flags under the lock; there are no expressions to apply.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ExpandableGroupBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpandableGroupBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and, when attachToRoot is true, attaches
        // it.
        return DataBindingUtil.<ExpandableGroupBinding>inflate(inflater, R.layout.expandable_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ExpandableGroupBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpandableGroupBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then checks the tag through
        // bind.
        return bind(inflater.inflate(R.layout.expandable_group, null, false), bindingComponent);
    }

    @NonNull
    public static ExpandableGroupBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpandableGroupBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/expandable_group_0" is accepted; any other tag, including
        // null, throws a RuntimeException that shows the tag it found.
        if ("layout/expandable_group_0".equals(view.getTag())) {
            return new ExpandableGroupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
