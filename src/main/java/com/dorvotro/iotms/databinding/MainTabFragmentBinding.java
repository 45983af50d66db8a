/*
 * Gives typed access to main_tab_fragment's tab page container and the BottomBar under it. The
 * static table gives the two ids slots 1 and 2 after the root at 0, and the constructor takes them
 * from a single walk of the view tree. The binding has no variables or observed fields, so a
 * binding pass only clears its one dirty bit. Callers fill the container and drive the bottom bar
 * through the public fields.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorvotro.iotms.R;

import com.dorvotro.iotms.main.BottomBar;

/**
 * Binding for main_tab_fragment: the container of the tab pages and the bottom bar under it. It
 * evaluates no expressions.
 */
public class MainTabFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final BottomBar bottomBar;
    @NonNull
    public final FrameLayout flTabContainer;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, so fl_tab_container and bottomBar take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_tab_container, 1);
        sViewsWithIds.put(R.id.bottomBar, 2);
    }

    public MainTabFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots, 0 to 2, matching the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, so bind on this view will not pass its tag check
        // again.
        this.mboundView0.setTag(null);
        this.flTabContainer = (FrameLayout) bindings[1];
        // The cast requires the view at R.id.bottomBar to be a BottomBar in the layout, otherwise
        // it throws a ClassCastException.
        this.bottomBar = (BottomBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag, and it means the full pass.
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
        // Reports success for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are written; the pass resets the flags so hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MainTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates main_tab_fragment and binds it in one step using the default component.
        return DataBindingUtil.<MainTabFragmentBinding>inflate(inflater, R.layout.main_tab_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainTabFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainTabFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag was already cleared by an earlier binding,
        // makes this throw.
        if (!"layout/main_tab_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainTabFragmentBinding(bindingComponent, view);
    }
}
