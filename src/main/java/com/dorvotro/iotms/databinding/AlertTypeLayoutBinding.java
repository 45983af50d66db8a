/*
 * Binds the alert type header row: a root LinearLayout containing an included divider and the
 * `alertType` text view. One mapping pass in the constructor fills all three fields, and the
 * divider's binding is kept as a nested binding. Because this binding has no variables or observed
 * fields, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * the divider binding alongside a single local dirty flag. Instances come from the static inflate
 * and bind methods, which reject a root without this layout's tag.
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

public class AlertTypeLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView alertType;
    private long mDirtyFlags;
    @Nullable
    private final DividerBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    static {
        // Slot 0 is the root, which includes the divider layout with its binding in slot 1. The
        // alert type text view is located by id into slot 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"divider"}, new int[]{1}, new int[]{R.layout.divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alert_type, 2);
    }

    public AlertTypeLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // All three slots come from one traversal. The casts assume each slot holds the type the
        // layout places there.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.alertType = (TextView) bindings[2];
        this.mboundView0 = (DividerBinding) bindings[1];
        // Registers this binding as the container of the divider's binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Removes the root's binding tag after it has been mapped.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks a pending rebind. The constructor's -1 becomes 1 here.
            this.mDirtyFlags = 1;
        }
        // The divider is invalidated along with this binding, so a full rebind covers its views.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if the divider still has some, even when this flag is zero.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the divider on the same lifecycle owner as this binding.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flag is zeroed under the lock before the divider's bindings execute, so a
            // concurrent invalidation is not lost.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static AlertTypeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertTypeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the optional parent through DataBindingUtil and casts to this class.
        return (AlertTypeLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.alert_type_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AlertTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertTypeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root to bind for validation.
        return bind(inflater.inflate(R.layout.alert_type_layout, null, false), bindingComponent);
    }

    @NonNull
    public static AlertTypeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertTypeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs, or is null, is not this layout and causes a RuntimeException.
        if ("layout/alert_type_layout_0".equals(view.getTag())) {
            return new AlertTypeLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
