/*
 * Exposes the search screen's views as typed final fields and drives the binding pass for its
 * included toolbar. Both inflate and bind reach the constructor, where mapBindings fills ten
 * slots. The toolbar is wrapped as a ToolbarBinding and linked as a contained binding.
 * mDirtyFlags, read and written under the instance lock, holds bit 0 for a toolbar change and bit
 * 1 for a full invalidation. invalidateAll, setLifecycleOwner and executeBindings each pass on to
 * the toolbar, and hasPendingBindings checks this binding first, then the toolbar.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvotro.iotms.R;
import com.dorvotro.iotms.widget.swipetoload.SwipeToLoadLayout;
import com.dorvotro.iotms.widget.swipetoload.SwipeToRefreshView;

/**
 * Binding for search_fragment: the toolbar include, a search bar and a swipe-to-load list that is a
 * direct child of the root. It evaluates no expressions, so a pass only forwards to the toolbar.
 */
public class SearchFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout root;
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
    @Nullable
    public final ToolbarBinding toolbarLayout;
    private long mDirtyFlags = -1;

    static {
        // Ten slots: 0 the root, 1 the toolbar include, 2 to 9 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include hangs off slot 0, the root, so the toolbar is a direct child of the root
        // view and its binding is stored at slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 2);
        sViewsWithIds.put(R.id.search_unselected_layout, 3);
        sViewsWithIds.put(R.id.search_selected_layout, 4);
        sViewsWithIds.put(R.id.search_cancel, 5);
        sViewsWithIds.put(R.id.search_edit, 6);
        sViewsWithIds.put(R.id.swipeToLoadLayout, 7);
        sViewsWithIds.put(R.id.swipe_refresh_header, 8);
        sViewsWithIds.put(R.id.swipe_target, 9);
    }

    public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the toolbar, which onFieldChange sees as index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings matched. The next line passes the constructor's
        // parameter root to setRootTag, not the field of the same name, which is only reached
        // through this.
        this.root.setTag(null);
        this.searchCancel = (TextView) bindings[5];
        this.searchEdit = (EditText) bindings[6];
        this.searchLayout = (RelativeLayout) bindings[2];
        this.searchSelectedLayout = (RelativeLayout) bindings[4];
        this.searchUnselectedLayout = (RelativeLayout) bindings[3];
        this.swipeRefreshHeader = (SwipeToRefreshView) bindings[8];
        this.swipeTarget = (ListView) bindings[9];
        this.swipeToLoadLayout = (SwipeToLoadLayout) bindings[7];
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // Links the toolbar to this binding as its container, so requests to rebind the toolbar go
        // through this binding.
        this.setContainedBinding(this.toolbarLayout);
        this.setRootTag(root);
        // Must run last, because invalidateAll dereferences toolbarLayout, which is assigned just
        // above.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (value 2) is the full-invalidate bit, and bit 0 stays free for the toolbar
            // field. A fresh binding therefore carries binary 10 until a pass clears it.
            this.mDirtyFlags = 2;
        }
        this.toolbarLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding has no dirty bits, so the toolbar's own pending work
        // decides the answer.
        return this.toolbarLayout.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is accepted and its value dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so both levels follow one lifecycle.
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; only a change to it as a whole marks bit 0.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                // OR keeps a pending full-invalidate bit. For example, 2 | 1 gives 3, with both
                // bits set.
                this.mDirtyFlags = this.mDirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the toolbar pass, so a toolbar change raised during it sets bit 0
            // again instead of being lost.
            this.mDirtyFlags = 0;
        }
        this.executeBindingsOn(this.toolbarLayout);
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<SearchFragmentBinding>inflate(inflater, R.layout.search_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws, and the message shows the tag that was found.
        if (!"layout/search_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchFragmentBinding(bindingComponent, view);
    }
}
