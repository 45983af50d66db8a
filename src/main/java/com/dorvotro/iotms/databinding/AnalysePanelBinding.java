/*
 * Binds the analyse panel layout: a root LinearLayout with an included sheet header, a LineChart
 * and a nodata RelativeLayout. The constructor maps all of these into typed fields and adopts the
 * header's binding. Invalidation, pending checks, the lifecycle owner and execution are each
 * passed on to that header binding. mDirtyFlags is guarded by this object's lock and records
 * reported header changes and full invalidations.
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

public class AnalysePanelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LineChart dataAnalyzeLinechart;
    @NonNull
    public final RelativeLayout nodata;
    @Nullable
    public final SheetHeaderBinding statisticHeader;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 1 is a reported header change and bit 2 a full invalidation. The start value -1 makes a
     * new binding count as pending.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The sheet header include lives under index 0 and gets slot 1, and the chart and nodata
        // views get slots 2 and 3 through their ids.
        sIncludes.setIncludes(0, new String[]{"sheet_header"}, new int[]{1}, new int[]{R.layout.sheet_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_analyze_linechart, 2);
        sViewsWithIds.put(R.id.nodata, 3);
    }

    public AnalysePanelBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed local field, id 0, which is the header binding.
        super(bindingComponent, root, 1);
        // Fills 4 slots in the order set by the static tables, and the casts below depend on that
        // order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dataAnalyzeLinechart = (LineChart) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        this.nodata = (RelativeLayout) bindings[3];
        this.statisticHeader = (SheetHeaderBinding) bindings[1];
        // Makes this binding the container of the header binding, then stores itself on the root
        // and starts dirty.
        this.setContainedBinding(this.statisticHeader);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 2, so a pending header bit 1 becomes just 2.
            this.mDirtyFlags = 2;
        }
        // The header is invalidated first, and then this binding asks for a rebind.
        this.statisticHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding is pending if its own flags, read under the lock, are nonzero, or if the
            // header still has work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.statisticHeader.hasPendingBindings()) {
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
        this.statisticHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is handled; other ids return false.
        switch (localFieldId) {
            case 0:
                return this.onChangeStatisticHeader((SheetHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatisticHeader(SheetHeaderBinding StatisticHeader, int fieldId) {
        // Field id 0 ORs in bit 1 under the lock, so 2 becomes 3. Other field ids change nothing
        // and return false.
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
        // Takes and clears the flags in one locked step before running the header's pending
        // bindings.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.executeBindingsOn(this.statisticHeader);
    }

    @NonNull
    public static AnalysePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return AnalysePanelBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnalysePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.analyse_panel against root and attaches it when attachToRoot is true.
        return DataBindingUtil.<AnalysePanelBinding>inflate(inflater, R.layout.analyse_panel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AnalysePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return AnalysePanelBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnalysePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent given, the view is built detached and then validated by bind.
        return AnalysePanelBinding.bind(inflater.inflate(R.layout.analyse_panel, null, false), bindingComponent);
    }

    @NonNull
    public static AnalysePanelBinding bind(@NonNull View view) {
        return AnalysePanelBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnalysePanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the tag layout/analyse_panel_0 on the view and otherwise throws, showing the
        // tag that was found.
        if (!"layout/analyse_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnalysePanelBinding(bindingComponent, view);
    }
}
