/*
 * Binds the home screen root, which holds the toolbar include and a swipe-to-load container with
 * its refresh header and list. The toolbar's binding is made a child: it is watched as local field
 * 0, its pending work counts as this binding's, it receives the same lifecycle owner, and its pass
 * runs inside this one's. No other view is bound from data.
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
import com.dorvotro.iotms.widget.swipetoload.SwipeToLoadLayout;
import com.dorvotro.iotms.widget.swipetoload.SwipeToRefreshView;

/**
 * Binding for home_fragment: the toolbar include and a swipe-to-load list. It evaluates no
 * expressions, so a pass only forwards to the toolbar.
 */
public class HomeFragmentBinding extends ViewDataBinding {
    /**
     * Lists the included layouts and the slots their bindings take.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SwipeToRefreshView swipeRefreshHeader;
    @NonNull
    public final ListView swipeTarget;
    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The int -1 widens to a long with every bit set.
     */
    private long mDirtyFlags = -1;

    static {
        // Five slots: 0 the root, 1 the toolbar include, 2 to 4 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Under root slot 0, the include tagged toolbar fills slot 1 with a binding for
        // R.layout.toolbar.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeToLoadLayout, 2);
        sViewsWithIds.put(R.id.swipe_refresh_header, 3);
        sViewsWithIds.put(R.id.swipe_target, 4);
    }

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One local observed field, the toolbar binding as field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Fields are read from their slots, not in slot order: 3 header, 4 list, 2 container.
        this.swipeRefreshHeader = (SwipeToRefreshView) bindings[3];
        this.swipeTarget = (ListView) bindings[4];
        this.swipeToLoadLayout = (SwipeToLoadLayout) bindings[2];
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // Makes the toolbar binding a child so its passes run through this binding.
        this.setContainedBinding(this.toolbarLayout);
        this.setRootTag(root);
        // Last, because invalidateAll calls into toolbarLayout, which must already be set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 sets bit 1, this binding's stale-all mark; bit 0 belongs to the toolbar field.
            this.mDirtyFlags = 2;
        }
        // Marks the toolbar stale as well, so it rebinds in the same pass.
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
        // Own flags are clear, so the answer rests on the toolbar.
        return this.toolbarLayout.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and keeps nothing, as no variable is held.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same owner so both follow one lifecycle.
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; only a change to it as a whole marks bit 0.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
            }
            // True tells the base class the change needs a pass.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        // Own flags are cleared first, then any pending toolbar pass runs.
        this.executeBindingsOn(this.toolbarLayout);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<HomeFragmentBinding>inflate(inflater, R.layout.home_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: layout/home_fragment_0 passes; any other tag throws, naming it.
        if (!"layout/home_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFragmentBinding(bindingComponent, view);
    }
}
