/*
 * Binds the views of the contrast_time_fragment layout to typed fields, so callers can use them
 * without looking them up by id. The static tables tell mapBindings which array slot each view
 * with an id goes into. They also say that the layout in slot 1 holds three divider includes,
 * whose bindings fill slots 2 to 4; the constructor casts each slot into its field. The three
 * DividerBindings are registered as contained bindings, and invalidation, pending checks,
 * execution and the lifecycle owner are all passed on to them. No variables or observable fields
 * are bound, so a rebind only clears the dirty flag and runs the dividers.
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

public class ContrastTimeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button contrast;
    @NonNull
    public final LineChart dataAnalyzeLinechart;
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
    @NonNull
    public final TextView param;
    @NonNull
    public final TextView site;
    @NonNull
    public final TextView siteTitle;

    /**
     * Dirty state for this binding. It starts at -1, so the binding reads as pending before the
     * constructor's invalidateAll. invalidateAll sets it to 1 and executeBindings sets it to 0.
     * Only zero versus non-zero is ever tested.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // There are 18 slots: the root (0), the inner layout (1), three divider includes (2 to 4)
        // and thirteen views with ids (5 to 17).
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The view in slot 1 contains three includes of R.layout.divider, whose bindings go into
        // slots 2, 3 and 4 in that order.
        sIncludes.setIncludes(1, new String[] {"divider", "divider", "divider"}, new int[] {2, 3, 4}, new int[] {R.layout.divider, R.layout.divider, R.layout.divider});
        // Maps each view id to its slot in the bindings array; a view whose id is not listed here
        // is not captured.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.site_title, 5);
        sViewsWithIds.put(R.id.site, 6);
        sViewsWithIds.put(R.id.param, 7);
        sViewsWithIds.put(R.id.date_type_layout, 8);
        sViewsWithIds.put(R.id.date_group, 9);
        sViewsWithIds.put(R.id.date_button_year, 10);
        sViewsWithIds.put(R.id.date_button_month, 11);
        sViewsWithIds.put(R.id.date_button_day, 12);
        sViewsWithIds.put(R.id.date_title, 13);
        sViewsWithIds.put(R.id.date1, 14);
        sViewsWithIds.put(R.id.date2, 15);
        sViewsWithIds.put(R.id.contrast, 16);
        sViewsWithIds.put(R.id.data_analyze_linechart, 17);
    }


    public ContrastTimeFragmentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The slot numbers here must agree with the casts below. If the layout's view types change
        // without this class, a cast fails with ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.contrast = (Button) bindings[16];
        this.dataAnalyzeLinechart = (LineChart) bindings[17];
        this.date1 = (TextView) bindings[14];
        this.date2 = (TextView) bindings[15];
        this.dateButtonDay = (RadioButton) bindings[12];
        this.dateButtonMonth = (RadioButton) bindings[11];
        this.dateButtonYear = (RadioButton) bindings[10];
        this.dateGroup = (RadioGroup) bindings[9];
        this.dateTitle = (TextView) bindings[13];
        this.dateTypeLayout = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has already read the tags of these views, so they are cleared; setRootTag
        // then links the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (DividerBinding) bindings[2];
        // Registers each divider binding as contained in this one, so it takes part in this
        // binding's rebinds.
        this.setContainedBinding(this.mboundView11);
        this.mboundView12 = (DividerBinding) bindings[3];
        this.setContainedBinding(this.mboundView12);
        this.mboundView13 = (DividerBinding) bindings[4];
        this.setContainedBinding(this.mboundView13);
        this.param = (TextView) bindings[7];
        this.site = (TextView) bindings[6];
        this.siteTitle = (TextView) bindings[5];
        this.setRootTag(root);
        // Marks everything dirty and requests the first rebind, which runs executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // The invalidation is passed to each divider before the rebind is requested, so they
        // rebind together with this binding.
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView13.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work when this binding is dirty or when any of the three dividers is,
        // checked in that order.
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView12.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each divider gets the same lifecycle owner as this binding.
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The layout has no observable fields, so this always returns false and no field change
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variable id but stores nothing, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes the flags and clears them under the lock, so an invalidate that arrives during
            // execution is kept for the next pass; the copied value is not used.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs any pending bindings of the three dividers, in slot order.
        this.executeBindingsOn(this.mboundView11);
        this.executeBindingsOn(this.mboundView12);
        this.executeBindingsOn(this.mboundView13);
    }

    @NonNull
    public static ContrastTimeFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContrastTimeFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns this binding type.
        return DataBindingUtil.<ContrastTimeFragmentBinding>inflate(inflater, R.layout.contrast_time_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContrastTimeFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContrastTimeFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent and without attaching it, then goes through bind so
        // the root tag is checked.
        return bind(inflater.inflate(R.layout.contrast_time_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static ContrastTimeFragmentBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContrastTimeFragmentBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/contrast_time_fragment_0" is accepted. Any other tag,
        // including null, throws a RuntimeException that shows the tag it found.
        if ("layout/contrast_time_fragment_0".equals(view.getTag())) {
            return new ContrastTimeFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
