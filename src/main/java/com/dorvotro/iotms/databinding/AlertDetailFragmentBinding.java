/*
 * Binds the alert_detail_fragment layout, which has a LinearLayout root, a CardView holding a
 * title, a time and a content TextView, and an included toolbar. Views are looked up once in the
 * constructor through mapBindings and exposed as final fields, and the toolbar gets its own
 * ToolbarBinding, registered as a contained binding. No variables are declared, so state is only a
 * set of dirty bits. Invalidation, pending checks, the lifecycle owner and execution are all
 * handed down to the toolbar binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDetailFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView messageContent;
    @NonNull
    public final CardView messageLayout;
    @NonNull
    public final TextView messageTitle;
    @NonNull
    public final TextView time;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 follows toolbar changes and bit 0x2 a full invalidation. The initial -1 keeps every
     * bit set until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;


    static {
        // Six slots in total: the root at 0, the toolbar at 1, and the four views with ids at 2 to
        // 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Declares one include under the root in slot 0, with the tag "toolbar", placed in slot 1
        // and built from R.layout.toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.dorvotro.iotms.R.layout.toolbar});
        // Maps each view id to its slot, so that message_layout lands at 2, message_title at 3,
        // time at 4 and message_content at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvotro.iotms.R.id.message_layout, 2);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.message_title, 3);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.time, 4);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.message_content, 5);
    }
    public AlertDetailFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is observed, the included toolbar, and it is handled as id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root loses its layout tag here, so running bind() again on the same view throws.
        this.mboundView0.setTag(null);
        this.messageContent = (TextView) bindings[5];
        this.messageLayout = (CardView) bindings[2];
        this.messageTitle = (TextView) bindings[3];
        this.time = (TextView) bindings[4];
        // The cast relies on slot 1 being filled by the include declared in the static block.
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // The constructor ends by dirtying all flags and requesting a rebind, so the first pass
        // happens without any caller action.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar tracks its own dirty state and must be invalidated on its own.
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
        // Reports pending bindings when either this binding or its toolbar still has work.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner, so anything it observes stops with the same
        // lifecycle.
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
     * Sets bit 0x1 only for field id 0 and reports the change; any other id returns false.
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
        // Taking and clearing the flags inside one lock keeps a change that arrives mid-pass from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions in this layout, executing only runs the toolbar's pending bindings.
        executeBindingsOn(toolbarLayout);
    }
    @NonNull
    public static AlertDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AlertDetailFragmentBinding>inflate(inflater, com.dorvotro.iotms.R.layout.alert_detail_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AlertDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This overload inflates with no parent and checks the result through bind().
        return bind(inflater.inflate(com.dorvotro.iotms.R.layout.alert_detail_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static AlertDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertDetailFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check requires the tag of this layout's root, so a view from another layout is
        // rejected with a RuntimeException.
        if (!"layout/alert_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertDetailFragmentBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every call reports success and the value goes unused.
        return true;
    }

}
