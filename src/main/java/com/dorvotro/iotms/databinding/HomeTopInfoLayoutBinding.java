/*
 * Holds typed references to the views of home_top_info_layout: the site counts, their row layouts,
 * the statistic row and four entry texts. The static block gives each view id a slot number. The
 * constructor walks the view tree once, picks the root and 13 id views out of the returned slots,
 * and marks the binding dirty. Callers fill the texts and attach listeners through the public
 * fields, since executeBindings writes nothing and only clears the dirty bit. inflate creates the
 * layout and the binding together; bind wraps a view inflated elsewhere after checking its layout
 * tag.
 */
package com.dorvotro.iotms.databinding;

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

/**
 * Binding for home_top_info_layout, the top of the home header: the site counts with their layouts,
 * the statistic rows and the four entries. It evaluates no expressions.
 */
public class HomeTopInfoLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView analyseEntry;
    @NonNull
    public final TextView artworkEntry;
    @NonNull
    public final TextView contrastEntry;
    @NonNull
    public final LinearLayout layoutStatistic;
    @NonNull
    public final TextView siteAlert;
    @NonNull
    public final LinearLayout siteAlertLayout;
    @NonNull
    public final TextView siteOffline;
    @NonNull
    public final LinearLayout siteOfflineLayout;
    @NonNull
    public final TextView siteOnline;
    @NonNull
    public final LinearLayout siteOnlineLayout;
    @NonNull
    public final TextView siteTotal;
    @NonNull
    public final LinearLayout siteTotalLayout;
    @NonNull
    public final TextView statisticEntry;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set so the binding is pending until the first pass; invalidateAll then
     * narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is reserved for the root, so the ids take slots 1 through 13; the mapBindings
        // call below therefore asks for 14 slots (0 to 13).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.site_total_layout, 1);
        sViewsWithIds.put(R.id.site_total, 2);
        sViewsWithIds.put(R.id.site_online_layout, 3);
        sViewsWithIds.put(R.id.site_online, 4);
        sViewsWithIds.put(R.id.site_offline_layout, 5);
        sViewsWithIds.put(R.id.site_offline, 6);
        sViewsWithIds.put(R.id.site_alert_layout, 7);
        sViewsWithIds.put(R.id.site_alert, 8);
        sViewsWithIds.put(R.id.layout_statistic, 9);
        sViewsWithIds.put(R.id.statistic_entry, 10);
        sViewsWithIds.put(R.id.analyse_entry, 11);
        sViewsWithIds.put(R.id.artwork_entry, 12);
        sViewsWithIds.put(R.id.contrast_entry, 13);
    }

    public HomeTopInfoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns an array where index i holds the view registered at slot i; each cast below must
        // match that view's type in the layout, or it fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so bind cannot be used on this view again.
        this.mboundView0.setTag(null);
        // Slots follow the static table, for example R.id.site_total is slot 2 and lands in
        // siteTotal, and R.id.contrast_entry is slot 13.
        this.siteTotalLayout = (LinearLayout) bindings[1];
        this.siteTotal = (TextView) bindings[2];
        this.siteOnlineLayout = (LinearLayout) bindings[3];
        this.siteOnline = (TextView) bindings[4];
        this.siteOfflineLayout = (LinearLayout) bindings[5];
        this.siteOffline = (TextView) bindings[6];
        this.siteAlertLayout = (LinearLayout) bindings[7];
        this.siteAlert = (TextView) bindings[8];
        this.layoutStatistic = (LinearLayout) bindings[9];
        this.statisticEntry = (TextView) bindings[10];
        this.analyseEntry = (TextView) bindings[11];
        this.artworkEntry = (TextView) bindings[12];
        this.contrastEntry = (TextView) bindings[13];
        setRootTag(root);
        // Schedules the first pass, which only clears the dirty flags because this binding has no
        // expressions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because a pass has nothing to choose between.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and the value and reports success for any variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written; the pass exists to reset the flags.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HomeTopInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates home_top_info_layout and returns its binding in one step, using the default
        // binding component.
        return DataBindingUtil.<HomeTopInfoLayoutBinding>inflate(inflater, R.layout.home_top_info_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeTopInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeTopInfoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must name this layout; a view from another layout, or one already bound (its tag
        // is cleared in the constructor), makes this throw.
        if (!"layout/home_top_info_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeTopInfoLayoutBinding(bindingComponent, view);
    }
}
