/*
 * Gathers the footer's views once: a private FrameLayout root, the inner container found by its
 * id, the spinner and the text. Nothing is bound from data, so the dirty flag only tells whether a
 * pass is still due, and a pass just clears it. bind first checks the root tag.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvotro.iotms.R;

/**
 * Binding for footer_view, the load-more footer of the lists: a container (layout) holding a
 * spinner and a text. It evaluates no expressions.
 */
public class FooterViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressBar footerViewProgress;
    @NonNull
    public final TextView footerViewText;
    /**
     * Unlike the root-level layout fields of the row bindings, this one is an inner view found by
     * R.id.layout in slot 1.
     */
    @NonNull
    public final LinearLayout layout;
    /**
     * The root, slot 0, which carries no id and stays private.
     */
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x1L.
     */
    private long mDirtyFlags = -1L;

    static {
        // Example: R.id.footer_view_progress maps to slot 2, read back into footerViewProgress.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.footer_view_progress, 2);
        sViewsWithIds.put(R.id.footer_view_text, 3);
    }

    public FooterViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag bind compared, since the root is now held.
        this.mboundView0.setTag(null);
        this.layout = (LinearLayout) bindings[1];
        this.footerViewProgress = (ProgressBar) bindings[2];
        this.footerViewText = (TextView) bindings[3];
        setRootTag(root);
        // After all fields, so the requested pass finds them set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id is accepted and nothing stored; no variable is held.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<FooterViewBinding>inflate(inflater, R.layout.footer_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root tagged layout/footer_view_0 binds; any other tag throws with that tag in
        // the message.
        if (!"layout/footer_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FooterViewBinding(bindingComponent, view);
    }
}
