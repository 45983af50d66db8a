/*
 * Binds the sheet footer layout: three rows, each holding a divider include, with no variables of
 * its own. The constructor fills its fields from one slot array, links the three divider bindings
 * to it, and calls invalidateAll to schedule the first pass. Because onFieldChange always returns
 * false, mDirtyFlags only becomes nonzero through invalidateAll. executeBindings clears it and
 * runs each divider's bindings in order. hasPendingBindings, invalidateAll and setLifecycleOwner
 * forward to all three dividers, and bind rejects any view whose tag is not this layout's.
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

public class SheetFooterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout averageLayout;
    @NonNull
    public final TextView averageTitle;
    @NonNull
    public final TextView averageValue;
    @NonNull
    public final LinearLayout intervalLayout;
    @NonNull
    public final TextView intervalTitle;
    @NonNull
    public final TextView intervalValue;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final DividerBinding mboundView1;
    @Nullable
    private final DividerBinding mboundView2;
    @Nullable
    private final DividerBinding mboundView3;
    @NonNull
    public final LinearLayout totalLayout;
    @NonNull
    public final TextView totalTitle;
    @NonNull
    public final TextView totalValue;
    private long mDirtyFlags;

    static {
        // Thirteen slots: 0 is the root, 1 to 3 are the interval, total and average rows, 4 to 6
        // are the dividers included inside those rows, and 7 to 12 are the title and value text
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Each include is keyed by the slot of its host row. Row slot 2 (totalLayout) puts its
        // divider in slot 5, row 3 puts its divider in slot 6, and row 1 puts its divider in slot
        // 4.
        sIncludes.setIncludes(2, new String[]{"divider"}, new int[]{5}, new int[]{R.layout.divider});
        sIncludes.setIncludes(3, new String[]{"divider"}, new int[]{6}, new int[]{R.layout.divider});
        sIncludes.setIncludes(1, new String[]{"divider"}, new int[]{4}, new int[]{R.layout.divider});
        sViewsWithIds = new SparseIntArray();
        // Each title and value pair takes two consecutive slots; for example, average_title is 11
        // and average_value is 12.
        sViewsWithIds.put(R.id.interval_title, 7);
        sViewsWithIds.put(R.id.interval_value, 8);
        sViewsWithIds.put(R.id.total_title, 9);
        sViewsWithIds.put(R.id.total_value, 10);
        sViewsWithIds.put(R.id.average_title, 11);
        sViewsWithIds.put(R.id.average_value, 12);
    }

    public SheetFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field ids: nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.averageLayout = (LinearLayout) bindings[3];
        // The three rows host includes, so their tags are cleared like the root's once they are
        // mapped.
        this.averageLayout.setTag(null);
        this.averageTitle = (TextView) bindings[11];
        this.averageValue = (TextView) bindings[12];
        this.intervalLayout = (LinearLayout) bindings[1];
        this.intervalLayout.setTag(null);
        this.intervalTitle = (TextView) bindings[7];
        this.intervalValue = (TextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the divider in slot 4, the one inside intervalLayout (slot 1). The digit
        // in each divider's name follows its host row, not its slot.
        this.mboundView1 = (DividerBinding) bindings[4];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (DividerBinding) bindings[5];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (DividerBinding) bindings[6];
        setContainedBinding(this.mboundView3);
        this.totalLayout = (LinearLayout) bindings[2];
        this.totalLayout.setTag(null);
        this.totalTitle = (TextView) bindings[9];
        this.totalValue = (TextView) bindings[10];
        setRootTag(root);
        // Sets the flags to 1 and invalidates each divider before scheduling the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit used; no field change ever sets another.
            this.mDirtyFlags = 1;
        }
        this.mboundView1.invalidateAll();
        this.mboundView2.invalidateAll();
        this.mboundView3.invalidateAll();
        requestRebind();
    }

    /**
     * The own flags are checked under the lock. The dividers are then asked one by one, and the
     * first with pending work ends the search.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Takes any id without storing it and always reports true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No fields are observed, so a change never asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset before the dividers run, so a new invalidation during the pass is not lost.
            this.mDirtyFlags = 0;
        }
        // The dividers run in slot order: 4, 5, 6.
        executeBindingsOn(this.mboundView1);
        executeBindingsOn(this.mboundView2);
        executeBindingsOn(this.mboundView3);
    }

    @NonNull
    public static SheetFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root through DataBindingUtil, attaching only when attachToRoot is true.
        return (SheetFooterBinding) DataBindingUtil.inflate(inflater, R.layout.sheet_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SheetFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, but still passes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.sheet_footer, null, false), bindingComponent);
    }

    @NonNull
    public static SheetFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout is accepted; a null or different tag ends in the
        // RuntimeException below.
        if ("layout/sheet_footer_0".equals(view.getTag())) {
            return new SheetFooterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
