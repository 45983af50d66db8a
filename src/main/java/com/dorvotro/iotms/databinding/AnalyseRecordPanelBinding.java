/*
 * Binds the analyse record panel layout: a root LinearLayout containing an included sheet record
 * header, a LineChart and a nodata RelativeLayout. After mapping these views, the constructor
 * adopts the header's binding and marks itself dirty. From then on it forwards invalidation,
 * pending checks, the lifecycle owner and execution to that header binding. A change the header
 * reports sets bit 1 in mDirtyFlags under this object's lock, and executeBindings clears the flags
 * before running the header's work.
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
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.dorvotro.iotms.R;

public class AnalyseRecordPanelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LineChart dataAnalyzeLinechart;
    @NonNull
    public final RelativeLayout nodata;
    @Nullable
    public final SheetRecordHeaderBinding sheetRecordHeader;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 1 records a header change and bit 2 a full invalidation. Starting at -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The sheet record header include sits under the view at index 0 and takes slot 1, built
        // from R.layout.sheet_record_header.
        sIncludes.setIncludes(0, new String[]{"sheet_record_header"}, new int[]{1}, new int[]{R.layout.sheet_record_header});
        // The chart and nodata views are found by id and placed in slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_analyze_linechart, 2);
        sViewsWithIds.put(R.id.nodata, 3);
    }

    public AnalyseRecordPanelBinding(DataBindingComponent bindingComponent, View root) {
        // A single observed local field, id 0, stands for the header binding in onFieldChange.
        super(bindingComponent, root, 1);
        // Fills 4 slots whose indexes must agree with the static tables for the casts below to
        // hold.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dataAnalyzeLinechart = (LineChart) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been read by mapping.
        this.mboundView0.setTag(null);
        this.nodata = (RelativeLayout) bindings[3];
        this.sheetRecordHeader = (SheetRecordHeaderBinding) bindings[1];
        // Makes this binding the container of the header binding.
        this.setContainedBinding(this.sheetRecordHeader);
        this.setRootTag(root);
        // The new binding starts dirty and schedules its first rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 2 outright, so any header bit 1 set earlier is replaced.
            this.mDirtyFlags = 2;
        }
        // Invalidates the header and then requests a rebind here.
        this.sheetRecordHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; if they are zero, the answer is whether
            // the header still has pending bindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.sheetRecordHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.sheetRecordHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header; every other id returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeSheetRecordHeader((SheetRecordHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSheetRecordHeader(SheetRecordHeaderBinding SheetRecordHeader, int fieldId) {
        // Field id 0 ORs in bit 1 under the lock and reports true, so flags 0 become 1. Any other
        // field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = (long)(this.mDirtyFlags | 1);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags together so reports arriving mid-pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Executes the header's pending bindings within this pass.
        this.executeBindingsOn(this.sheetRecordHeader);
    }

    @NonNull
    public static AnalyseRecordPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return AnalyseRecordPanelBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnalyseRecordPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.analyse_record_panel against root, adding it only when attachToRoot is
        // true.
        return DataBindingUtil.<AnalyseRecordPanelBinding>inflate(inflater, R.layout.analyse_record_panel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AnalyseRecordPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return AnalyseRecordPanelBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnalyseRecordPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and hands the view to bind for the tag check.
        return AnalyseRecordPanelBinding.bind(inflater.inflate(R.layout.analyse_record_panel, null, false), bindingComponent);
    }

    @NonNull
    public static AnalyseRecordPanelBinding bind(@NonNull View view) {
        return AnalyseRecordPanelBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnalyseRecordPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be tagged layout/analyse_record_panel_0; otherwise this throws with the
        // tag found, null if none.
        if (!"layout/analyse_record_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnalyseRecordPanelBinding(bindingComponent, view);
    }
}
