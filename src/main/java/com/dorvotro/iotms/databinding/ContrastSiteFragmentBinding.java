/*
 * Binds the contrast_site_fragment layout and exposes its widgets as fields. These are the site,
 * parameter and date text views, a year/month/day radio group, two date-and-time pairs, the
 * contrast and query buttons and a LineChart. Three inner LinearLayouts host five included divider
 * layouts, each with its own DividerBinding. Those five children receive every invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings call, in the same order. No variables
 * or observed fields are bound, so a rebind only clears the flags and rebinds the dividers. Every
 * static inflate and bind helper ends in the constructor.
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

import com.github.mikephil.charting.charts.LineChart;
import com.dorvotro.iotms.R;

public class ContrastSiteFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final Button contrast;

    @NonNull
    public final LineChart dataAnalyzeLinechart;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView date1;

    @NonNull
    public final TextView date2;

    @NonNull
    public final RadioButton dateButtonDay;

    @NonNull
    public final RadioButton dateButtonMonth;

    @NonNull
    public final RadioButton dateButtonYear;

    @NonNull
    public final RadioGroup dateGroup;

    @NonNull
    public final LinearLayout dateLayout;

    @NonNull
    public final TextView dateTitle;

    @NonNull
    public final LinearLayout dateTypeLayout;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView1;

    @Nullable
    private final DividerBinding mboundView11;

    @Nullable
    private final DividerBinding mboundView12;

    @Nullable
    private final DividerBinding mboundView13;

    @Nullable
    private final DividerBinding mboundView2;

    @Nullable
    private final DividerBinding mboundView3;

    @NonNull
    public final TextView param;

    @NonNull
    public final Button query;

    @NonNull
    public final LinearLayout recordTimeLayout;

    @NonNull
    public final TextView site1;

    @NonNull
    public final TextView site2;

    @NonNull
    public final TextView time1;

    @NonNull
    public final TextView time2;


    /**
     * Starts with every bit set, and invalidateAll narrows it to 0x1. Any nonzero value means
     * pending work.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are 26 slots: 4 container views (0 to 3), 5 dividers (4 to 8) and 17 id views (9
        // to 25).
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(3, new String[] {"divider"},
                new int[] {8},
                new int[] {R.layout.divider});
        sIncludes.setIncludes(2, new String[] {"divider"},
                new int[] {7},
                new int[] {R.layout.divider});
        // The slot 1 entry lists its three dividers at slots 4, 5 and 6, in layout order.
        sIncludes.setIncludes(1, new String[] {"divider", "divider", "divider"},
                new int[] {4, 5, 6},
                new int[] {R.layout.divider, R.layout.divider,
                        R.layout.divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.site1, 9);
        sViewsWithIds.put(R.id.site2, 10);
        sViewsWithIds.put(R.id.param, 11);
        sViewsWithIds.put(R.id.date_group, 12);
        sViewsWithIds.put(R.id.date_button_year, 13);
        sViewsWithIds.put(R.id.date_button_month, 14);
        sViewsWithIds.put(R.id.date_button_day, 15);
        sViewsWithIds.put(R.id.date_layout, 16);
        sViewsWithIds.put(R.id.date_title, 17);
        sViewsWithIds.put(R.id.date, 18);
        sViewsWithIds.put(R.id.contrast, 19);
        sViewsWithIds.put(R.id.date1, 20);
        sViewsWithIds.put(R.id.time1, 21);
        sViewsWithIds.put(R.id.date2, 22);
        sViewsWithIds.put(R.id.time2, 23);
        sViewsWithIds.put(R.id.query, 24);
        sViewsWithIds.put(R.id.data_analyze_linechart, 25);
    }

    public ContrastSiteFragmentBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // The 0 is the count of observed local fields, consistent with onFieldChange returning
        // false for every report.
        super(bindingComponent, root, 0);
        // mapBindings walks the tree once and fills the 26-slot array, using sIncludes for the
        // divider slots and sViewsWithIds for the id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.contrast = (Button) bindings[19];
        this.dataAnalyzeLinechart = (LineChart) bindings[25];
        this.date = (TextView) bindings[18];
        this.date1 = (TextView) bindings[20];
        this.date2 = (TextView) bindings[22];
        this.dateButtonDay = (RadioButton) bindings[15];
        this.dateButtonMonth = (RadioButton) bindings[14];
        this.dateButtonYear = (RadioButton) bindings[13];
        this.dateGroup = (RadioGroup) bindings[12];
        this.dateLayout = (LinearLayout) bindings[16];
        this.dateTitle = (TextView) bindings[17];
        // Slots 1, 2 and 3 are the include parents named in sIncludes: mboundView1, dateTypeLayout
        // and recordTimeLayout. Each parent's tag is cleared once the view is held in a field.
        this.dateTypeLayout = (LinearLayout) bindings[2];
        this.dateTypeLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each DividerBinding is registered as contained, so its rebind requests pass through this
        // binding.
        this.mboundView11 = (DividerBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (DividerBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (DividerBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.mboundView2 = (DividerBinding) bindings[7];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (DividerBinding) bindings[8];
        setContainedBinding(this.mboundView3);
        this.param = (TextView) bindings[11];
        this.query = (Button) bindings[24];
        this.recordTimeLayout = (LinearLayout) bindings[3];
        this.recordTimeLayout.setTag(null);
        this.site1 = (TextView) bindings[9];
        this.site2 = (TextView) bindings[10];
        this.time1 = (TextView) bindings[21];
        this.time2 = (TextView) bindings[23];
        setRootTag(root);
        // Starts the binding dirty, so the first scheduled pass rebinds all five dividers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Every divider is invalidated too, so one requestRebind refreshes the whole tree.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's flags are nonzero or any divider has pending work. Checking
        // stops at the first hit.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives all five dividers the same lifecycle owner as this binding.
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist here, so every change report is ignored.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes this binding's own flags read as clean until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
        // Dividers are rebound in the order they were mapped: slots 4, 5, 6, 7, then 8.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }

    @NonNull
    public static ContrastSiteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContrastSiteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Going through DataBindingUtil lets the library create this binding, attached to root
        // only when attachToRoot is true.
        return (ContrastSiteFragmentBinding)DataBindingUtil.<ContrastSiteFragmentBinding>inflate(inflater, R.layout.contrast_site_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContrastSiteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContrastSiteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no container layout params, then hands the
        // view to bind.
        return bind(inflater.inflate(R.layout.contrast_site_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static ContrastSiteFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContrastSiteFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. An untagged or differently tagged view
        // throws with the tag it found.
        if (!"layout/contrast_site_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContrastSiteFragmentBinding(bindingComponent, view);
    }
}
