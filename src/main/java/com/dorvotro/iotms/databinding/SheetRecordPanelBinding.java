/*
 * Holds references to the views of the sheet_record_panel layout: a root LinearLayout with an
 * included sheet_record_header, an included divider and a ListView. mapBindings places these four
 * views in a 4-slot array using the static tables, and the constructor keeps them as fields and
 * registers both includes as children. mDirtyFlags records an invalidate request as bit 2 and a
 * header change as bit 1. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each work on this binding first and then on the header and the divider.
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

public class SheetRecordPanelBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(4);
        // Slot 0 is the root and holds the header include in slot 1 and the divider in slot 2. The
        // ListView, found by ID, takes slot 3.
        sIncludes.setIncludes(0, new String[]{"sheet_record_header", "divider"}, new int[]{1, 2}, new int[]{R.layout.sheet_record_header, R.layout.divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 3);
    }

    @NonNull
    public final ListView listView;
    @Nullable
    public final SheetRecordHeaderBinding sheetRecordHeader;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final DividerBinding mboundView01;
    private long mDirtyFlags;

    public SheetRecordPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, which is the header binding, seen as localFieldId 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag after mapping. bind requires that tag, so calling bind again
        // on this root throws.
        this.mboundView0.setTag(null);
        this.mboundView01 = (DividerBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.sheetRecordHeader = (SheetRecordHeaderBinding) bindings[1];
        // Registering the header as a child lets its rebinds be run from this binding's
        // executeBindings.
        setContainedBinding(this.sheetRecordHeader);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, so any pending header bit is replaced and the flags read 2.
            this.mDirtyFlags = 2;
        }
        // The header and the divider are invalidated too, so each runs a full pass next time.
        this.sheetRecordHeader.invalidateAll();
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true as soon as any flag here is set. Otherwise it asks the header and then
            // the divider.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.sheetRecordHeader.hasPendingBindings()) {
            return true;
        } else if (this.mboundView01.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.sheetRecordHeader.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only localFieldId 0 maps to the header. Unknown ids report that nothing changed.
                return onChangeSheetRecordHeader((SheetRecordHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSheetRecordHeader(SheetRecordHeaderBinding sheetRecordHeader, int fieldId) {
        // 0 means all fields changed
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is ORed in, so with invalidateAll pending the flags become 3. A fieldId other
            // than 0 returns false above and leaves the flags alone.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flags are taken and zeroed under the lock, then the header and divider run their
            // own pending bindings outside it.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.sheetRecordHeader);
        executeBindingsOn(this.mboundView01);
    }

    @NonNull
    public static SheetRecordPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the overload that lets DataBindingUtil inflate
        // and bind R.layout.sheet_record_panel.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetRecordPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SheetRecordPanelBinding) DataBindingUtil.inflate(inflater, R.layout.sheet_record_panel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SheetRecordPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetRecordPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then runs the result through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.sheet_record_panel, null, false), bindingComponent);
    }

    @NonNull
    public static SheetRecordPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SheetRecordPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, is rejected with a RuntimeException that names the tag.
        if ("layout/sheet_record_panel_0".equals(view.getTag())) {
            return new SheetRecordPanelBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
