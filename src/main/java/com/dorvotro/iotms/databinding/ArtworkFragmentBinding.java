/*
 * Binds the artwork screen's root, which holds the toolbar include and the expandable list, and
 * makes the toolbar's binding a child of this one. It watches that child as its only local field,
 * counts the child's pending work as its own, hands its lifecycle owner down and runs the child's
 * pass from its own. The list itself is only exposed, never bound from data.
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
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.dorvotro.iotms.R;

/**
 * Binding for artwork_fragment: the toolbar include and the expandable list below it. It evaluates
 * no expressions, so a pass only forwards to the toolbar.
 */
public class ArtworkFragmentBinding extends ViewDataBinding {
    /**
     * Declares which slots are filled by included layouts rather than plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ExpandableListView expandableList;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    private long mDirtyFlags = -1L;

    static {
        // Three slots: 0 the root, 1 the toolbar include, 2 the list.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Under slot 0, the include tagged toolbar fills slot 1 with a binding for
        // R.layout.toolbar.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expandable_list, 2);
    }

    public ArtworkFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of local observed fields; field 0 is the toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.expandableList = (ExpandableListView) bindings[2];
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // Registers the toolbar binding as a child, so its passes run through this binding.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Must come after the toolbar assignment, since invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks this binding as fully stale and bit 0 the toolbar field; 0x2L sets only
            // bit 1.
            mDirtyFlags = 0x2L;
        }
        // Also marks the toolbar stale, so both layouts rebind on the next pass.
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
        // With its own flags clear, pending work in the toolbar still counts.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the toolbar, so both follow one lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; only a change to it as a whole marks bit 0.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // True tells the base class the change needs a pass.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then any pending pass of the toolbar runs.
        executeBindingsOn(toolbarLayout);
    }

    @NonNull
    public static ArtworkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ArtworkFragmentBinding>inflate(inflater, R.layout.artwork_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ArtworkFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ArtworkFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a view tagged layout/artwork_fragment_0 binds; anything else throws.
        if (!"layout/artwork_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtworkFragmentBinding(bindingComponent, view);
    }
}
