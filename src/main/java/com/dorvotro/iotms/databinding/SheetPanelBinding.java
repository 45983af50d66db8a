/*
 * Holds references to the views of the sheet_panel layout: a root LinearLayout that contains an
 * included sheet_header, an included divider and a ListView. mapBindings fills a four-slot array
 * from the two static tables, and the constructor casts each slot into a field and registers both
 * includes as child bindings. The only state is mDirtyFlags. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on these flags and then pass through to the
 * header and the divider.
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
import android.widget.ListView;

import com.dorvotro.iotms.R;

public class SheetPanelBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView listView;
    @Nullable
    public final SheetHeaderBinding statisticHeader;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final DividerBinding mboundView01;
    private long mDirtyFlags;

    static {
        sIncludes = new IncludedLayouts(4);
        // Root slot 0 contains both includes, which go into slots 1 and 2. The ListView takes slot
        // 3, so the array needs the 4 entries passed to mapBindings.
        sIncludes.setIncludes(0, new String[]{"sheet_header", "divider"}, new int[]{1, 2}, new int[]{R.layout.sheet_header, R.layout.divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 3);
    }

    public SheetPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields. It has to cover localFieldId
        // 0, which onFieldChange routes to the header.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root. bind requires that tag, so
        // binding this same root a second time throws.
        this.mboundView0.setTag(null);
        this.mboundView01 = (DividerBinding) bindings[2];
        // Registers each include as a child of this binding, so the child's rebind requests are
        // driven from here.
        setContainedBinding(this.mboundView01);
        this.statisticHeader = (SheetHeaderBinding) bindings[1];
        setContainedBinding(this.statisticHeader);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. A pending header bit (1) is replaced, and the flags are
            // exactly 2 afterwards.
            this.mDirtyFlags = 2;
        }
        this.statisticHeader.invalidateAll();
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first. The header and then the divider are
            // asked only when these flags are clear.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.statisticHeader.hasPendingBindings()) {
            return true;
        } else if (this.mboundView01.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.statisticHeader.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId 0 is the header binding. Every other id falls to default and reports no
            // change.
            case 0:
                return onChangeStatisticHeader((SheetHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStatisticHeader(SheetHeaderBinding statisticHeader, int fieldId) {
        // 0 means all fields changed
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 1. If invalidateAll is also pending, the flags become 2 | 1 = 3, and
            // executeBindings clears both bits at once.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flags are reset under the lock before the children run. A change that arrives
            // during the child bindings therefore sets fresh bits for the next pass.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.statisticHeader);
        executeBindingsOn(this.mboundView01);
    }

    @NonNull
    public static SheetPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The four-argument overload lets DataBindingUtil create the
        // binding for R.layout.sheet_panel, attaching it to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SheetPanelBinding) DataBindingUtil.inflate(inflater, R.layout.sheet_panel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SheetPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly, so it goes through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.sheet_panel, null, false), bindingComponent);
    }

    @NonNull
    public static SheetPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none, fails this check. The exception message then shows the
        // tag the view had, or "null".
        if ("layout/sheet_panel_0".equals(view.getTag())) {
            return new SheetPanelBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
