/*
 * Binds the sheet header layout: a site text and a parameter text, a radio group choosing year,
 * month or day, a date text and a request button, with two divider includes under the root. It
 * declares no variables and observes no fields, so the only dirty state is the single bit set by
 * invalidateAll. The constructor maps all views from one slot array and schedules the first pass;
 * executeBindings clears the bit and runs both dividers. Lifecycle calls and pending-work checks
 * are forwarded to the two divider bindings in the same order each time.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvotro.iotms.R;

public class SheetHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView date;
    @NonNull
    public final RadioButton dateButtonDay;
    @NonNull
    public final RadioButton dateButtonMonth;
    @NonNull
    public final RadioButton dateButtonYear;
    @NonNull
    public final RadioGroup dateGroup;
    @Nullable
    private final DividerBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @Nullable
    private final DividerBinding mboundView02;
    @NonNull
    public final TextView param;
    @NonNull
    public final Button request;
    @NonNull
    public final TextView site;
    private long mDirtyFlags;

    static {
        // Eleven slots: 0 is the root, 1 and 2 are the two dividers included under the root, and 3
        // to 10 are the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Both includes use the same divider layout, so the tag list repeats and only the target
        // slots 1 and 2 tell them apart.
        sIncludes.setIncludes(0, new String[]{"divider", "divider"}, new int[]{1, 2}, new int[]{R.layout.divider, R.layout.divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.site, 3);
        sViewsWithIds.put(R.id.param, 4);
        // The radio group takes slot 5 and its three buttons take slots 6 to 8, year first.
        sViewsWithIds.put(R.id.date_group, 5);
        sViewsWithIds.put(R.id.date_button_year, 6);
        sViewsWithIds.put(R.id.date_button_month, 7);
        sViewsWithIds.put(R.id.date_button_day, 8);
        sViewsWithIds.put(R.id.date, 9);
        sViewsWithIds.put(R.id.request, 10);
    }

    public SheetHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field ids, matching the empty onFieldChange.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.date = (TextView) bindings[9];
        this.dateButtonDay = (RadioButton) bindings[8];
        this.dateButtonMonth = (RadioButton) bindings[7];
        this.dateButtonYear = (RadioButton) bindings[6];
        this.dateGroup = (RadioGroup) bindings[5];
        // mboundView0 is the first divider (slot 1). The root LinearLayout is mboundView01, and
        // the second divider is mboundView02.
        this.mboundView0 = (DividerBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (DividerBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.param = (TextView) bindings[4];
        this.request = (Button) bindings[10];
        this.site = (TextView) bindings[3];
        setRootTag(root);
        // Sets the flags from -1 to 1, invalidates both dividers and requests the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.mboundView0.invalidateAll();
        this.mboundView02.invalidateAll();
        requestRebind();
    }

    /**
     * The own flag is read under the lock. The dividers are then asked in order, and any one with
     * pending work returns true.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Any id is accepted and ignored; the result is always true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
        this.mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Nothing is observed, so no change ever triggers a rebind here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Cleared before the dividers run, so an invalidation during the pass marks the flags
            // again.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.mboundView0);
        executeBindingsOn(this.mboundView02);
    }

    @NonNull
    public static SheetHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root through DataBindingUtil, attaching only if attachToRoot is true.
        return (SheetHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.sheet_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and detached, then checked by bind.
        return bind(inflater.inflate(R.layout.sheet_header, null, false), bindingComponent);
    }

    @NonNull
    public static SheetHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as this layout; any other or missing tag leads to the
        // exception below.
        if ("layout/sheet_header_0".equals(view.getTag())) {
            return new SheetHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
