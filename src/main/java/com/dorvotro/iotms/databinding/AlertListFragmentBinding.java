/*
 * Binds the alert list screen's layout to typed view fields. The constructor resolves every view
 * in one mapping pass. An included layout under the `nothing` container is kept as a nested
 * binding. There are no variables or observed fields, so the binding's state is one dirty flag,
 * and invalidation, pending checks, the lifecycle owner and execution are all passed on to the
 * nested binding. Callers get an instance from the static inflate or bind methods, which check the
 * root's layout tag before constructing it.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.widget.swipetoload.SwipeToLoadLayout;
import com.dorvotro.iotms.widget.swipetoload.SwipeToRefreshView;

public class AlertListFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressBar circleProgress;
    @NonNull
    public final LinearLayout errMsg;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final DataNothingLoadingBinding mboundView1;
    @NonNull
    public final LinearLayout nothing;
    @NonNull
    public final TextView searchCancel;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final RelativeLayout searchSelectedLayout;
    @NonNull
    public final RelativeLayout searchUnselectedLayout;
    @NonNull
    public final SwipeToRefreshView swipeRefreshHeader;
    @NonNull
    public final ListView swipeTarget;
    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    static {
        // There are thirteen slots, one per bound view. Slot 1 (the `nothing` container) includes
        // the data_nothing_loading layout, whose binding is stored in slot 3.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"data_nothing_loading"}, new int[]{3}, new int[]{R.layout.data_nothing_loading});
        // Views looked up by resource id go to slots 4 through 12. Slots 0 to 2 are not in this
        // map and are filled from the binding tags on the root, nothing and errMsg views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 4);
        sViewsWithIds.put(R.id.search_unselected_layout, 5);
        sViewsWithIds.put(R.id.search_selected_layout, 6);
        sViewsWithIds.put(R.id.search_cancel, 7);
        sViewsWithIds.put(R.id.search_edit, 8);
        sViewsWithIds.put(R.id.swipeToLoadLayout, 9);
        sViewsWithIds.put(R.id.swipe_refresh_header, 10);
        sViewsWithIds.put(R.id.swipe_target, 11);
        sViewsWithIds.put(R.id.circle_progress, 12);
    }

    public AlertListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // A single traversal fills the array by slot. Each cast below relies on its slot holding
        // the view type the layout places there.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.circleProgress = (ProgressBar) bindings[12];
        this.errMsg = (LinearLayout) bindings[2];
        // Views found through a binding tag have that tag cleared once they are mapped.
        this.errMsg.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (DataNothingLoadingBinding) bindings[3];
        // Makes this binding the container of the included layout's binding.
        setContainedBinding(this.mboundView1);
        this.nothing = (LinearLayout) bindings[1];
        this.nothing.setTag(null);
        this.searchCancel = (TextView) bindings[7];
        this.searchEdit = (EditText) bindings[8];
        this.searchLayout = (RelativeLayout) bindings[4];
        this.searchSelectedLayout = (RelativeLayout) bindings[6];
        this.searchUnselectedLayout = (RelativeLayout) bindings[5];
        this.swipeRefreshHeader = (SwipeToRefreshView) bindings[10];
        this.swipeTarget = (ListView) bindings[11];
        this.swipeToLoadLayout = (SwipeToLoadLayout) bindings[9];
        // Stores this binding on the root view so it can later be fetched from the view through
        // DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending. This replaces the -1 set in the
            // constructor with 1.
            this.mDirtyFlags = 1;
        }
        // The included binding is invalidated as well, so a full rebind also reaches its views.
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle as this binding.
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as accepted and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The flag is cleared under the lock before any binding work runs, so an invalidation that
     * arrives during the pass sets it again for the next rebind. The included binding's pending
     * work then runs.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.mboundView1);
    }

    @NonNull
    public static AlertListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and wraps the result in
        // this class.
        return (AlertListFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.alert_list_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AlertListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root's tag is checked.
        return bind(inflater.inflate(R.layout.alert_list_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static AlertListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag identifies the inflated layout. A missing tag or a different one fails
        // the equals check and throws.
        if ("layout/alert_list_fragment_0".equals(view.getTag())) {
            return new AlertListFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
