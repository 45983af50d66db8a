/*
 * Binds the alert type search fragment layout. The constructor maps the inflated view tree into
 * one array and copies its entries into typed view fields, including a nested toolbar binding.
 * Dirty state lives in mDirtyFlags and is guarded by this object's lock. invalidateAll marks
 * everything dirty and requests a rebind, and executeBindings later clears the flags and runs the
 * toolbar binding's pending work. Changes the toolbar binding reports arrive through onFieldChange
 * and set a dirty bit, while the static inflate and bind methods create instances and reject views
 * whose tag does not name this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.widget.swipetoload.SwipeToLoadLayout;
import com.dorvotro.iotms.widget.swipetoload.SwipeToRefreshView;

public class AlertTypeSearchFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextView alertType;
    @NonNull
    public final LinearLayout root;
    public final TextView searchAction;
    public final ImageView searchClear;
    public final EditText searchEdit;
    public final RelativeLayout searchLayout;
    public final RelativeLayout searchSelectedLayout;
    public final RelativeLayout searchUnselectedLayout;
    public final SwipeToRefreshView swipeRefreshHeader;
    public final ListView swipeTarget;
    public final SwipeToLoadLayout swipeToLoadLayout;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    /**
     * Bit 1 means the toolbar binding reported a change and bit 2 means a full invalidation. The
     * start value -1 has every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    static {
        // The view at binding index 0 contains one include, the toolbar, whose binding goes in
        // slot 1 and is built from R.layout.toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        // Maps each view id to its slot in the bindings array, slots 2 to 11, so that mapBindings
        // puts each view at the fixed index the constructor casts from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 2);
        sViewsWithIds.put(R.id.search_unselected_layout, 3);
        sViewsWithIds.put(R.id.search_selected_layout, 4);
        sViewsWithIds.put(R.id.search_action, 5);
        sViewsWithIds.put(R.id.search_edit, 6);
        sViewsWithIds.put(R.id.search_clear, 7);
        sViewsWithIds.put(R.id.alert_type, 8);
        sViewsWithIds.put(R.id.swipeToLoadLayout, 9);
        sViewsWithIds.put(R.id.swipe_refresh_header, 10);
        sViewsWithIds.put(R.id.swipe_target, 11);
    }

    public AlertTypeSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observed local field, id 0, which onFieldChange routes to the
        // toolbar binding.
        super(bindingComponent, root, 1);
        // Walks the tree under root and fills 12 slots: 0 is the root LinearLayout, 1 is the
        // toolbar include's binding, and 2 to 11 are the views listed in sViewsWithIds. Each cast
        // below depends on these indexes matching the static tables.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.alertType = (TextView) bindings[8];
        this.root = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping has read it.
        this.root.setTag(null);
        this.searchAction = (TextView) bindings[5];
        this.searchClear = (ImageView) bindings[7];
        this.searchEdit = (EditText) bindings[6];
        this.searchLayout = (RelativeLayout) bindings[2];
        this.searchSelectedLayout = (RelativeLayout) bindings[4];
        this.searchUnselectedLayout = (RelativeLayout) bindings[3];
        this.swipeRefreshHeader = (SwipeToRefreshView) bindings[10];
        this.swipeTarget = (ListView) bindings[11];
        this.swipeToLoadLayout = (SwipeToLoadLayout) bindings[9];
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // Makes this binding the container of the toolbar binding.
        this.setContainedBinding(this.toolbarLayout);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // A new binding starts dirty and schedules its first rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags rather than OR-ing into them, so a pending toolbar bit 1 is
            // replaced by bit 2 alone.
            this.mDirtyFlags = 2;
        }
        // The toolbar is invalidated before this binding requests its own rebind.
        this.toolbarLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock first; when they are zero, the result falls back to
        // whether the toolbar binding still has work.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarLayout.hasPendingBindings()) {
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
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar binding, the only observed field the constructor reserved;
        // any other id returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeToolbarLayout((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarLayout(ToolbarBinding ToolbarLayout, int fieldId) {
        // Only field id 0 sets bit 1 and reports true, for example turning flags 2 into 3. The OR
        // runs under the lock because it reads and writes shared state.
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
        // Snapshots and zeroes the flags in one locked step, so a change reported during the pass
        // sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending bindings as part of this pass.
        this.executeBindingsOn(this.toolbarLayout);
    }

    @NonNull
    public static AlertTypeSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return AlertTypeSearchFragmentBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertTypeSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.alert_type_search_fragment against root; attachToRoot decides whether
        // the new view is added to root.
        return DataBindingUtil.<AlertTypeSearchFragmentBinding>inflate(inflater, R.layout.alert_type_search_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AlertTypeSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return AlertTypeSearchFragmentBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertTypeSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates and binds the result through bind.
        return AlertTypeSearchFragmentBinding.bind(inflater.inflate(R.layout.alert_type_search_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static AlertTypeSearchFragmentBinding bind(@NonNull View view) {
        return AlertTypeSearchFragmentBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertTypeSearchFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root must carry the tag layout/alert_type_search_fragment_0. Any other tag,
        // or none, throws, and the message shows the tag that was found.
        if (!"layout/alert_type_search_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertTypeSearchFragmentBinding(bindingComponent, view);
    }
}
