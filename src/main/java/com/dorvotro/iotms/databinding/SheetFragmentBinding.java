/*
 * Binds the sheet screen, whose layout is a root holding three includes: a toolbar, a statistics
 * panel and a record panel. It has no views of its own to look up, so its work is keeping those
 * three child bindings in step. Each child owns one local field id and one bit in mDirtyFlags, set
 * by its onChange method when the child reports field 0; invalidateAll sets a fourth bit.
 * executeBindings clears all bits and runs the children in toolbar, panel, record-panel order, and
 * the other lifecycle methods forward to the same three.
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

public class SheetFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final SheetPanelBinding statisticPanel;
    @Nullable
    public final SheetRecordPanelBinding statisticRecordPanel;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // All three includes sit directly under the root (slot 0). They take slots 1, 2 and 3 in
        // the order toolbar, sheet_panel, sheet_record_panel.
        sIncludes.setIncludes(0, new String[]{"toolbar", "sheet_panel", "sheet_record_panel"}, new int[]{1, 2, 3}, new int[]{R.layout.toolbar, R.layout.sheet_panel, R.layout.sheet_record_panel});
        // Null because the layout has no id-only views to map; every slot comes from sIncludes.
        sViewsWithIds = null;
    }

    public SheetFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three local field ids, one per include, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot order differs from local id order: the panel is slot 2 but local id 0, and the
        // toolbar is slot 1 but local id 2.
        this.statisticPanel = (SheetPanelBinding) bindings[2];
        setContainedBinding(this.statisticPanel);
        this.statisticRecordPanel = (SheetRecordPanelBinding) bindings[3];
        setContainedBinding(this.statisticRecordPanel);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Overwrites the -1 start value with 8 and invalidates each include.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 is the bit above the three per-include bits 1, 2 and 4, so a full invalidation is
            // kept apart from single-child changes.
            this.mDirtyFlags = 8;
        }
        this.toolbarLayout.invalidateAll();
        this.statisticPanel.invalidateAll();
        this.statisticRecordPanel.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked only when the own flags are zero, and the chain stops at the first
        // child with pending work.
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        } else if (this.statisticPanel.hasPendingBindings()) {
            return true;
        } else if (this.statisticRecordPanel.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts any variable id, keeps nothing and always reports true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
        this.statisticPanel.setLifecycleOwner(lifecycleOwner);
        this.statisticRecordPanel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps the local id to the child that changed. An unknown id returns false and causes no
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStatisticPanel((SheetPanelBinding) object, fieldId);
            case 1:
                return onChangeStatisticRecordPanel((SheetRecordPanelBinding) object, fieldId);
            case 2:
                return onChangeToolbarLayout((ToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStatisticPanel(SheetPanelBinding statisticPanel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // A panel change sets bit 1; with a full invalidation pending, the flags become 8 | 1
            // = 9.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeStatisticRecordPanel(SheetRecordPanelBinding statisticRecordPanel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // A record panel change sets bit 2.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeToolbarLayout(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // A toolbar change sets bit 4, so all three children pending at once gives 7.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock before the children run, so a change during the pass sets a
            // fresh bit for the next pass.
            this.mDirtyFlags = 0;
        }
        // Toolbar first, then the two panels: the same order as invalidateAll.
        executeBindingsOn(this.toolbarLayout);
        executeBindingsOn(this.statisticPanel);
        executeBindingsOn(this.statisticRecordPanel);
    }

    @NonNull
    public static SheetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only if attachToRoot is set.
        return (SheetFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.sheet_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and not attached; bind still checks the tag.
        return bind(inflater.inflate(R.layout.sheet_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static SheetFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not tagged as this layout, including one with no tag, causes the exception below.
        if ("layout/sheet_fragment_0".equals(view.getTag())) {
            return new SheetFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
