/*
 * Binds the about_us_fragment layout. The constructor maps its views into an indexed array and
 * keeps the LinearLayout root, a CardView, a WebView and the included toolbar layout, which is
 * wrapped in its own ToolbarBinding. The layout holds no variables, so the only binding work is
 * tracking dirty bits and passing invalidation, pending checks, lifecycle owner and execution on
 * to the toolbar binding. Instances come from the static inflate and bind methods, which all end
 * in the tag-checked bind or in DataBindingUtil.
 */
package com.dorvotro.iotms.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class AboutUsFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final WebView webView;
    @NonNull
    public final CardView webviewLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * invalidateAll sets bit 0x2, and a change reported by the toolbar sets bit 0x1. The starting
     * value of -1 marks every bit dirty until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;


    static {
        // Four slots in the bindings array: 0 is the root, 1 is the toolbar include, and 2 and 3
        // are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits under the view in slot 0, is tagged "toolbar", fills slot 1 and is
        // inflated from R.layout.toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.dorvotro.iotms.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvotro.iotms.R.id.webview_layout, 2);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.web_view, 3);
    }
    public AboutUsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. The only one is the toolbar binding, which
        // onFieldChange receives as local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the layout tag is cleared on the root, a later bind() of this same view fails its
        // tag check.
        this.mboundView0.setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarLayout);
        this.webView = (WebView) bindings[3];
        this.webviewLayout = (CardView) bindings[2];
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so the toolbar is bound without
        // any action from the caller.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in the toolbar also counts as pending for this binding.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so observers inside the toolbar layout follow the same lifecycle.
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
     * Only field id 0 marks the toolbar dirty and returns true; a change to any other field is
     * ignored.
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
        // The flags are read and cleared together under the lock, so a change marked during
        // execution sets a bit again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so executing it means only rebinding the
        // toolbar.
        executeBindingsOn(toolbarLayout);
    }
    @NonNull
    public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AboutUsFragmentBinding>inflate(inflater, com.dorvotro.iotms.R.layout.about_us_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind(), which checks the layout tag.
        return bind(inflater.inflate(com.dorvotro.iotms.R.layout.about_us_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static AboutUsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AboutUsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails this check, and the exception message includes the
        // tag that was found.
        if (!"layout/about_us_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AboutUsFragmentBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as accepted and the value is dropped.
        return true;
    }

}
