/*
 * Wraps user_fragment. The constructor maps the root, the included toolbar and eight id views in
 * one mapBindings pass, then registers the toolbar's own ToolbarBinding as a child. Each
 * whole-binding call is passed on to that child: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings first handle this binding's own state and then the
 * toolbar's, so the two stay in step. Like the toolbar, it has no expressions, so a rebind only
 * clears flags.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for user_fragment: a root LinearLayout, an included toolbar, the avatar and the account
 * detail texts. It evaluates no expressions of its own.
 */
public class UserFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final TextView userAccount;
    @NonNull
    public final SimpleDraweeView userAvatar;
    @NonNull
    public final TextView userContact;
    @NonNull
    public final TextView userCreateTime;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userPermission;
    @NonNull
    public final TextView userPermissionLevel;
    @NonNull
    public final TextView userSiteCount;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Ten slots: the root is 0, the toolbar include is 1, and the views are 2 to 9. The
        // include entry says the root at index 0 holds one include of the toolbar layout, placed
        // in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.dorvotro.iotms.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvotro.iotms.R.id.user_avatar, 2);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.user_name, 3);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.user_account, 4);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.user_contact, 5);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.user_create_time, 6);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.user_permission_level, 7);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.user_permission, 8);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.user_site_count, 9);
    }

    public UserFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one local field id, 0, which is the id onFieldChange checks for.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // Makes the toolbar binding run under this one, so the toolbar's rebinds are carried out
        // through this binding's executeBindings.
        setContainedBinding(this.toolbarLayout);
        this.userAccount = (TextView) bindings[4];
        this.userAvatar = (SimpleDraweeView) bindings[2];
        this.userContact = (TextView) bindings[5];
        this.userCreateTime = (TextView) bindings[6];
        this.userName = (TextView) bindings[3];
        this.userPermission = (TextView) bindings[8];
        this.userPermissionLevel = (TextView) bindings[7];
        this.userSiteCount = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2 and leaves bit 0x1 for changes reported through onFieldChange; the
            // toolbar is then invalidated as well.
            mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either binding counts; the toolbar is asked only when this binding's
            // own flags are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included toolbar uses the same owner.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 on local field 0 marks the binding dirty (bit 0x1) and returns true;
        // every other change is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change reported during
            // the pass sets a fresh flag for the next one.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @NonNull
    public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<UserFragmentBinding>inflate(inflater, com.dorvotro.iotms.R.layout.user_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check ties bind to the user_fragment root; any other view throws.
        if (!"layout/user_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserFragmentBinding(bindingComponent, view);
    }
}
