/*
 * Binds the alert_fragment layout, which has a FrameLayout root, a TabSwitchView, a ViewPager and
 * an included toolbar layout wrapped in a ToolbarBinding. The constructor fills the final view
 * fields from the array that mapBindings returns, using the slot numbers set in the static block.
 * With no layout variables, the class only keeps dirty bits and delegates invalidation, pending
 * checks, lifecycle owner and execution to the toolbar. The static inflate and bind overloads are
 * the ways to obtain an instance.
 */
package com.dorvotro.iotms.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvotro.iotms.widget.TabSwitchView;

public class AlertFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ViewPager categoriesPager;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TabSwitchView switchTab;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    /**
     * A toolbar change sets 0x1 and invalidateAll sets 0x2. The value -1 leaves all bits dirty
     * until the first execution.
     */
    private long mDirtyFlags = -1L;


    static {
        // Slot count of four: 0 for the root, 1 for the toolbar, 2 for switchTab and 3 for
        // categories_pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The toolbar include hangs off the root in slot 0 and takes slot 1, inflated from
        // R.layout.toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.dorvotro.iotms.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvotro.iotms.R.id.switchTab, 2);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.categories_pager, 3);
    }
    public AlertFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 counts the observed local fields, namely the toolbar binding, known as local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.categoriesPager = (ViewPager) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared, so this view cannot pass a later bind() tag check.
        this.mboundView0.setTag(null);
        this.switchTab = (TabSwitchView) bindings[2];
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Dirties all flags and schedules the first binding pass as soon as the binding exists.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding is invalidated as well, since its flags are separate from these.
        toolbarLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending work also keeps this binding pending.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets observers in the toolbar layout follow the same lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true; other ids change nothing.
     */
    private boolean onChangeToolbarLayout(ToolbarBinding ToolbarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a change during the pass re-marks a
        // bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing in this layout is bound directly, so the pass only executes the toolbar binding.
        executeBindingsOn(toolbarLayout);
    }
    @NonNull
    public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AlertFragmentBinding>inflate(inflater, com.dorvotro.iotms.R.layout.alert_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and relies on bind() for the tag check.
        return bind(inflater.inflate(com.dorvotro.iotms.R.layout.alert_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static AlertFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other tag throws a
        // RuntimeException.
        if (!"layout/alert_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertFragmentBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is accepted and the value is ignored.
        return true;
    }

}
