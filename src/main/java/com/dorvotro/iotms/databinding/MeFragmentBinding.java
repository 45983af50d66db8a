/*
 * Gives typed access to me_fragment's views: the user avatar and name, the account, about us,
 * clear cache, update, rate and logout rows, and the texts for cache size and update version. The
 * static block places the toolbar include in slot 1 and the ten id views in slots 2 to 11. The
 * constructor collects them in one walk of the view tree and links the toolbar binding to this
 * one. A pass writes no views of its own; it clears the flags and runs the toolbar's pass.
 * Invalidation, pending checks and the lifecycle owner are also passed on to the toolbar.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for me_fragment: a root LinearLayout, an included toolbar and the id views of the user
 * header and the rows (account, about us, cache, update, rate, logout). It evaluates no expressions
 * of its own.
 */
public class MeFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout aboutUsLayout;
    @NonNull
    public final RelativeLayout accountLayout;
    @NonNull
    public final TextView cacheSize;
    @NonNull
    public final RelativeLayout clearCacheLayout;
    @NonNull
    public final RelativeLayout logoutLayout;
    @NonNull
    public final TextView meUsername;
    @NonNull
    public final RelativeLayout starLayout;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final RelativeLayout updateLayout;
    @NonNull
    public final TextView updateVersion;
    @NonNull
    public final SimpleDraweeView userAvatar;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set; bit 0x2 is the full-pass bit and 0x1 is set by onFieldChange.
     */
    private long mDirtyFlags = -1L;

    static {
        // Twelve slots: root 0, toolbar 1, ids 2 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.dorvotro.iotms.R.layout.toolbar});
        // Ids continue after the toolbar slot, for example user_avatar is 2 and logout_layout is
        // 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvotro.iotms.R.id.user_avatar, 2);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.me_username, 3);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.account_layout, 4);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.about_us_layout, 5);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.clear_cache_layout, 6);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.cache_size, 7);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.update_layout, 8);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.update_version, 9);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.star_layout, 10);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.logout_layout, 11);
    }

    public MeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observed local field slot, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1);
        // Slots are found through the include table for the toolbar and the id table for the rest.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Fields are assigned in name order, not slot order; each index matches the table, for
        // example about_us_layout is slot 5 and account_layout is slot 4.
        this.aboutUsLayout = (RelativeLayout) bindings[5];
        this.accountLayout = (RelativeLayout) bindings[4];
        this.cacheSize = (TextView) bindings[7];
        this.clearCacheLayout = (RelativeLayout) bindings[6];
        this.logoutLayout = (RelativeLayout) bindings[11];
        this.meUsername = (TextView) bindings[3];
        this.starLayout = (RelativeLayout) bindings[10];
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // Makes this binding the container of the toolbar binding from slot 1.
        setContainedBinding(this.toolbarLayout);
        this.updateLayout = (RelativeLayout) bindings[8];
        this.updateVersion = (TextView) bindings[9];
        this.userAvatar = (SimpleDraweeView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the full-pass bit 0x2 and also marks the toolbar so both run on the next pass.
            mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending while this binding or the toolbar has dirty bits.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar uses the same lifecycle owner as this binding.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with fieldId 0 sets bit 0x1; any other combination returns false and
        // leaves the flags unchanged.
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
            // Clears both bits without writing any view of this layout.
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run as part of this pass.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value.
        return true;
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates me_fragment with the default component and returns its binding.
        return DataBindingUtil.<MeFragmentBinding>inflate(inflater, com.dorvotro.iotms.R.layout.me_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views from another layout and views already bound, since the constructor clears
        // the root tag.
        if (!"layout/me_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MeFragmentBinding(bindingComponent, view);
    }
}
