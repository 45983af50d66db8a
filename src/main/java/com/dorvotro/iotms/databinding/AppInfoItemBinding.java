/*
 * Holds the four views of one alert row, looked up once when the binding is built so callers read
 * them as fields instead of searching by id. No variable or observed field exists, so the dirty
 * flag only tells whether a pass is still owed, and a pass writes nothing. Instances come from
 * inflate, or from bind on a view already inflated, which checks the root tag first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvotro.iotms.R;

/**
 * Binding for app_info_item, one alert row: the clickable root (layout), the site name, the title
 * and the time text. It evaluates no expressions.
 */
public class AppInfoItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the root itself, found without an id.
     */
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView siteName;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView content;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0, and any
     * non-zero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the array mapBindings returns, here 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.site_name, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.content, 3);
    }

    public AppInfoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layout = (LinearLayout) bindings[0];
        // Drops the layout tag that bind checked, now that the root is held.
        this.layout.setTag(null);
        this.siteName = (TextView) bindings[1];
        this.title = (TextView) bindings[2];
        this.content = (TextView) bindings[3];
        setRootTag(root);
        // Runs after every field is assigned and schedules the first pass.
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
    public static AppInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<AppInfoItemBinding>inflate(inflater, R.layout.app_info_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppInfoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppInfoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root inflated from app_info_item carries layout/app_info_item_0; any other
        // tag, or none, throws before a binding exists.
        if (!"layout/app_info_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppInfoItemBinding(bindingComponent, view);
    }
}
