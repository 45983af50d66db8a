/*
 * Gives the site picker's views as typed fields and runs the included toolbar's binding pass along
 * with its own. The constructor, reached from inflate or bind, takes four slots from mapBindings
 * and makes the toolbar a contained ToolbarBinding. mDirtyFlags, guarded by the instance lock,
 * uses bit 0 for a toolbar change and bit 1 for a full invalidation. invalidateAll,
 * setLifecycleOwner and executeBindings pass on to the toolbar, and hasPendingBindings checks this
 * binding first, then the toolbar.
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

/**
 * Binding for site_select_fragment, the company and site picker: the toolbar include and the two
 * choices that open their search screens. It evaluates no expressions, so a pass only forwards to
 * the toolbar.
 */
public class SiteSelectFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView company;
    @NonNull
    public final TextView site;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        // Four slots: 0 the root, 1 the toolbar include, 2 and 3 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Registered on slot 0, so the toolbar is a direct child of the root and its binding lands
        // at slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.company, 2);
        sViewsWithIds.put(R.id.site, 3);
    }

    public SiteSelectFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, index 0, which is the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag so that setRootTag can store this binding on the root.
        this.mboundView0.setTag(null);
        this.company = (TextView) bindings[2];
        this.site = (TextView) bindings[3];
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // Links the toolbar to this binding as its container, so requests to rebind the toolbar go
        // through this binding.
        this.setContainedBinding(this.toolbarLayout);
        this.setRootTag(root);
        // Must stay last, after toolbarLayout is set, because invalidateAll calls into it.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 2 sets bit 1 alone, and bit 0 is kept for toolbar changes.
            this.mDirtyFlags = 2;
        }
        this.toolbarLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean, so the toolbar's pending state decides.
        return this.toolbarLayout.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar shares this binding's owner, so both levels follow one lifecycle.
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; only a change to it as a whole marks bit 0.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                // OR keeps any bit already set. A full invalidate (2) plus a toolbar change gives
                // 3.
                this.mDirtyFlags = this.mDirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so a change raised by the toolbar's pass is recorded again rather
            // than erased.
            this.mDirtyFlags = 0;
        }
        this.executeBindingsOn(this.toolbarLayout);
    }

    @NonNull
    public static SiteSelectFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<SiteSelectFragmentBinding>inflate(inflater, R.layout.site_select_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SiteSelectFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SiteSelectFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for site_select_fragment passes. Any other view throws with the tag
        // it carries.
        if (!"layout/site_select_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SiteSelectFragmentBinding(bindingComponent, view);
    }
}
