/*
 * Looks up the eight views of one site row once, at construction, and keeps them as public fields
 * for callers to fill. The binding itself sets no text: with no variables or observed fields, its
 * flag only records whether a pass is owed, and executeBindings just clears it. bind accepts a
 * view only when its root tag names this layout.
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
 * Binding for area_list_item, one row of the site list: the clickable root (layout), the name with
 * its three status marks, the latest parameters, the update time and the address. It evaluates no
 * expressions.
 */
public class AreaListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView address;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView param;
    @NonNull
    public final TextView statusAlarm;
    @NonNull
    public final TextView statusOffline;
    @NonNull
    public final TextView statusOnline;
    @NonNull
    public final TextView time;
    /**
     * -1L sets every bit; invalidateAll in the constructor replaces it with 0x1L.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers follow the view order; example: R.id.status_alarm maps to slot 4, read back
        // below into statusAlarm.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.status_online, 2);
        sViewsWithIds.put(R.id.status_offline, 3);
        sViewsWithIds.put(R.id.status_alarm, 4);
        sViewsWithIds.put(R.id.param, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.address, 7);
    }

    public AreaListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, the root at 0 and the seven id views at 1 to 7, matching the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.layout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once it is held, the same tag bind checked.
        this.layout.setTag(null);
        this.name = (TextView) bindings[1];
        this.statusOnline = (TextView) bindings[2];
        this.statusOffline = (TextView) bindings[3];
        this.statusAlarm = (TextView) bindings[4];
        this.param = (TextView) bindings[5];
        this.time = (TextView) bindings[6];
        this.address = (TextView) bindings[7];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1L is the only bit this binding uses: it marks everything as stale.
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
        // Accepts every id and keeps nothing, since no variable is held.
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
    public static AreaListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<AreaListItemBinding>inflate(inflater, R.layout.area_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AreaListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AreaListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: layout/area_list_item_0 passes; a row from another layout, or one with no tag,
        // throws with the tag in the message.
        if (!"layout/area_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AreaListItemBinding(bindingComponent, view);
    }
}
