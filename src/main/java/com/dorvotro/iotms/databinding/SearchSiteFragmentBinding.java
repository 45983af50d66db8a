/*
 * Binds the search screen layout. The constructor takes every view and the one included toolbar
 * binding out of a single slot array, then marks everything dirty so a first pass runs. Later
 * changes arrive through onFieldChange, which sets a bit in mDirtyFlags; executeBindings clears
 * those bits and re-runs the toolbar's bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner act on this binding and then forward to the toolbar, so the two stay in step.
 * The static inflate and bind methods return instances, and bind rejects a view whose tag does not
 * match this layout.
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

public class SearchSiteFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView listView;
    @NonNull
    private final LinearLayout mboundView0;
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
    @Nullable
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final TextView tvGroupListSearch;
    private long mDirtyFlags;

    static {
        // Nine slots: slot 0 is the root LinearLayout, slot 1 is the toolbar include found under
        // the root, and slots 2 to 8 are the views listed in sViewsWithIds. The casts in the
        // constructor rely on this numbering.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. For example, search_cancel lands in
        // bindings[6] and is cast to TextView below.
        sViewsWithIds.put(R.id.search_layout, 2);
        sViewsWithIds.put(R.id.search_unselected_layout, 3);
        sViewsWithIds.put(R.id.tv_group_list_search, 4);
        sViewsWithIds.put(R.id.search_selected_layout, 5);
        sViewsWithIds.put(R.id.search_cancel, 6);
        sViewsWithIds.put(R.id.search_edit, 7);
        sViewsWithIds.put(R.id.list_view, 8);
    }

    public SearchSiteFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of local field ids, matching the single case 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Starts with every bit set, so nothing counts as clean before invalidateAll replaces the
        // value.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag left on the root view once mapBindings has used it.
        this.mboundView0.setTag(null);
        this.searchCancel = (TextView) bindings[6];
        this.searchEdit = (EditText) bindings[7];
        this.searchLayout = (RelativeLayout) bindings[2];
        this.searchSelectedLayout = (RelativeLayout) bindings[5];
        this.searchUnselectedLayout = (RelativeLayout) bindings[3];
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.toolbarLayout);
        this.tvGroupListSearch = (TextView) bindings[4];
        setRootTag(root);
        // Replaces the all-ones flags with 2 and schedules the first binding pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the bit above the toolbar's change bit (1), so a full invalidation is
            // told apart from a toolbar-only change.
            this.mDirtyFlags = 2;
        }
        // Without this call the toolbar keeps its own stale state after a full invalidation.
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has bits set or the toolbar still has pending work. The own
     * flags are read under the lock, and the toolbar is asked afterwards.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id, stores nothing and reports success every time.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local id 0, the toolbar, is known. Any other id returns false, so no rebind is
     * requested.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarLayout((ToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarLayout(ToolbarBinding toolbarBinding, int fieldId) {
        // Only field id 0 of the toolbar marks this binding dirty; other field changes are
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // ORs in bit 1 so a pending full invalidation survives: 2 becomes 3.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Flags are reset under the lock before the work starts, so a change arriving during
            // the pass sets a new bit for another pass.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarLayout);
    }

    @NonNull
    public static SearchSiteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the four-argument form does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchSiteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and the result is cast to this type.
        return (SearchSiteFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.search_site_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SearchSiteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchSiteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.search_site_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static SearchSiteFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchSiteFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, fails this check. The exception
        // message shows the tag that was found.
        if ("layout/search_site_fragment_0".equals(view.getTag())) {
            return new SearchSiteFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
