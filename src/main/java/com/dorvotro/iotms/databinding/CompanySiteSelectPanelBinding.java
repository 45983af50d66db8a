/*
 * Connects the company_site_select_panel layout to code. It finds the root LinearLayout and the
 * company and site TextViews in an inflated view tree, and exposes the two text views as fields.
 * Every static inflate and bind helper ends in the constructor, which maps the views, tags the
 * root and marks the binding dirty. No variables or observed fields are bound, so a rebind only
 * clears the dirty flags.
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

public class CompanySiteSelectPanelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView company;

    @NonNull
    public final TextView site;

    @NonNull
    private final LinearLayout mboundView0;


    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows the value to 0x1. Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.company, 1);
        sViewsWithIds.put(R.id.site, 2);
    }

    public CompanySiteSelectPanelBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // The 0 is the count of observed local fields, consistent with onFieldChange ignoring
        // every report.
        super(bindingComponent, root, 0);
        // There are 3 slots: the root at 0, company at 1 and site at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.company = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.site = (TextView) bindings[2];
        setRootTag(root);
        // Schedules the first rebind, so a new binding starts out with pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps the flag write ordered with the reads in hasPendingBindings and
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock. Nothing else runs here, so
            // hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CompanySiteSelectPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CompanySiteSelectPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil lets the library create this binding for the layout.
        // The view is attached to root only when attachToRoot is true.
        return (CompanySiteSelectPanelBinding)DataBindingUtil.<CompanySiteSelectPanelBinding>inflate(inflater, R.layout.company_site_select_panel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CompanySiteSelectPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CompanySiteSelectPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then hands
        // the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.company_site_select_panel, null, false), bindingComponent);
    }
    @NonNull
    public static CompanySiteSelectPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CompanySiteSelectPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this exact layout tag. Any other view, including an
        // untagged one, throws with the tag it found.
        if (!"layout/company_site_select_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CompanySiteSelectPanelBinding(bindingComponent, view);
    }
}
