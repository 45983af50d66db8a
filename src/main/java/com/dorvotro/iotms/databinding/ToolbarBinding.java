/*
 * Wraps an inflated toolbar layout. The constructor finds the root and the five id views in one
 * mapBindings pass, keeps them in final fields, and tags the root so the binding can be found
 * again from its view. There are no expressions or variables, so the dirty-flag cycle only clears
 * its flag: invalidateAll marks it, the framework's rebind later calls executeBindings, and
 * executeBindings resets it to zero. inflate and bind are the two ways to get an instance, and
 * bind accepts only a view already tagged as this layout's root.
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
import android.widget.TextView;

import com.dorvotro.iotms.R;

/**
 * Binding for the toolbar layout: the root in slot 0 and five id views (the left icon and title,
 * the middle title, the right title and icon). It evaluates no expressions.
 */
public class ToolbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left for the
     * root, which is found by its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View ivToolbarLeft;
    @NonNull
    public final View ivToolbarRight;
    @NonNull
    public final TextView toolbarLeftTitle;
    @NonNull
    public final TextView toolbarMidTitle;
    @NonNull
    public final TextView toolbarRightTitle;
    @NonNull
    private final View mboundView0;
    /**
     * Starts with all bits set, so a new binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_toolbar_left, 1);
        sViewsWithIds.put(R.id.toolbar_left_title, 2);
        sViewsWithIds.put(R.id.toolbar_mid_title, 3);
        sViewsWithIds.put(R.id.toolbar_right_title, 4);
        sViewsWithIds.put(R.id.iv_toolbar_right, 5);
    }

    public ToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding watches no local observable fields.
        super(bindingComponent, root, 0);
        // The count 6 is the root plus the five mapped ids, matching the highest slot in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // Clears the layout tag string the root carried, before setRootTag stores this binding on
        // the view.
        this.mboundView0.setTag(null);
        this.ivToolbarLeft = (View) bindings[1];
        this.toolbarLeftTitle = (TextView) bindings[2];
        this.toolbarMidTitle = (TextView) bindings[3];
        this.toolbarRightTitle = (TextView) bindings[4];
        this.ivToolbarRight = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes no variables; it returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ToolbarBinding>inflate(inflater, R.layout.toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is exactly this layout's root tag; any other tag, null
        // included, throws with the tag in the message.
        if (!"layout/toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }
}
