/*
 * Binds the home list header, whose root holds only the included top info layout. That include's
 * binding is made a child: watched as local field 0, its pending work counted here, given the same
 * lifecycle owner and run from this binding's pass. No view is bound from data by this binding
 * itself.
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

import com.dorvotro.iotms.R;

/**
 * Binding for home_headview, the header of the home list: the included top info layout. It evaluates
 * no expressions, so a pass only forwards to the include.
 */
public class HomeHeadviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final HomeTopInfoLayoutBinding homeTopInfoLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 widens to a long with every bit set, until invalidateAll sets 2.
     */
    private long mDirtyFlags = -1;

    static {
        // Two slots: 0 the root, 1 the top info include.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Under root slot 0, the include tagged home_top_info_layout fills slot 1 with its own
        // binding.
        sIncludes.setIncludes(0, new String[]{"home_top_info_layout"}, new int[]{1}, new int[]{R.layout.home_top_info_layout});
        // Null because no view here is found by id; only the root and the include take slots.
        sViewsWithIds = null;
    }

    public HomeHeadviewBinding(DataBindingComponent bindingComponent, View root) {
        // One local observed field: the top info binding as field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.homeTopInfoLayout = (HomeTopInfoLayoutBinding) bindings[1];
        // Registers the top info binding as a child, so its passes run through this one.
        this.setContainedBinding(this.homeTopInfoLayout);
        this.setRootTag(root);
        // Last, since invalidateAll calls into homeTopInfoLayout, which must already be set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is this binding's stale-all mark and bit 0 the include field; 2 sets only bit
            // 1.
            this.mDirtyFlags = 2;
        }
        // Marks the include stale too, so both rebind together.
        this.homeTopInfoLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With own flags clear, the include's pending work decides.
        return this.homeTopInfoLayout.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the include follows one lifecycle with this binding.
        this.homeTopInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the top info binding; only a change to it as a whole marks bit 0.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
            }
            // True tells the base class a pass is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the include's pending pass runs.
        this.executeBindingsOn(this.homeTopInfoLayout);
    }

    @NonNull
    public static HomeHeadviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<HomeHeadviewBinding>inflate(inflater, R.layout.home_headview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeHeadviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeHeadviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: layout/home_headview_0 binds; a view from any other layout throws with its tag
        // in the message.
        if (!"layout/home_headview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeHeadviewBinding(bindingComponent, view);
    }
}
