/*
 * Binds the contrast_fragment layout: a root LinearLayout holding four included layouts (toolbar,
 * divider, contrast_time_fragment and contrast_site_fragment) plus the type_title and type
 * TextViews. Each included layout gets its own child binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings are each forwarded to the four children in the same order.
 * Change reports from three of the children each set one bit in mDirtyFlags, and invalidateAll
 * uses a fourth bit. Every static inflate and bind helper ends in the constructor.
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

public class ContrastFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    public final ContrastSiteFragmentBinding contrastSite;

    @Nullable
    public final ContrastTimeFragmentBinding contrastTime;

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private final DividerBinding mboundView01;

    @Nullable
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final TextView type;

    @NonNull
    public final TextView typeTitle;


    /**
     * Bits 0x1, 0x2 and 0x4 mark changes reported by contrastSite, contrastTime and toolbarLayout,
     * and invalidateAll sets 0x8. The field starts at -1, so every bit is set until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are 7 slots: root 0, includes 1 to 4, type_title 5 and type 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"toolbar", "divider", "contrast_time_fragment", "contrast_site_fragment"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.toolbar, R.layout.divider, R.layout.contrast_time_fragment,
                        R.layout.contrast_site_fragment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type_title, 5);
        sViewsWithIds.put(R.id.type, 6);
    }

    public ContrastFragmentBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // The 3 is the number of local field ids, 0 to 2, that onFieldChange dispatches.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.contrastSite = (ContrastSiteFragmentBinding) bindings[4];
        // Registers each child as contained in this binding, so the child's rebind requests go
        // through this one.
        setContainedBinding(this.contrastSite);
        this.contrastTime = (ContrastTimeFragmentBinding) bindings[3];
        setContainedBinding(this.contrastTime);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.mboundView01 = (DividerBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarLayout);
        this.type = (TextView) bindings[6];
        this.typeTitle = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Children are invalidated before requestRebind, so the single scheduled pass finds them
        // dirty when it runs executeBindingsOn for each.
        toolbarLayout.invalidateAll();
        mboundView01.invalidateAll();
        contrastTime.invalidateAll();
        contrastSite.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes the whole tree pending, and the checks stop at the
        // first child that has it.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (contrastTime.hasPendingBindings()) {
            return true;
        }
        if (contrastSite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on, so all four children share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
        this.contrastTime.setLifecycleOwner(lifecycleOwner);
        this.contrastSite.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot mapping: 0 is contrastSite, 1 is contrastTime and 2 is toolbarLayout. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContrastSite((ContrastSiteFragmentBinding) object, fieldId);
            case 1 :
                return onChangeContrastTime((ContrastTimeFragmentBinding) object, fieldId);
            case 2 :
                return onChangeToolbarLayout((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means any field of the included binding changed
    private boolean onChangeContrastSite(ContrastSiteFragmentBinding ContrastSite, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Example: with mDirtyFlags at 0, a report from contrastSite leaves it at 0x1, so
                // hasPendingBindings turns true. Returning true tells the base class that the
                // change matters.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContrastTime(ContrastTimeFragmentBinding ContrastTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Uses 0x2, distinct from contrastSite's 0x1, so both changes can be pending
                // together, for example as 0x3.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(ToolbarBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Uses 0x4 for toolbarLayout. Any other fieldId is ignored and returns false.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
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
            // Zeroing under the lock means a change reported after this point sets a fresh bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in include order: toolbar, divider, time, then site.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(mboundView01);
        executeBindingsOn(contrastTime);
        executeBindingsOn(contrastSite);
    }

    @NonNull
    public static ContrastFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContrastFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Going through DataBindingUtil lets the library create this binding, attached to root
        // only when attachToRoot is true.
        return (ContrastFragmentBinding)DataBindingUtil.<ContrastFragmentBinding>inflate(inflater, R.layout.contrast_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContrastFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContrastFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.contrast_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static ContrastFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContrastFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's root tag, including an untagged
        // view, and reports the tag it found.
        if (!"layout/contrast_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContrastFragmentBinding(bindingComponent, view);
    }
}
