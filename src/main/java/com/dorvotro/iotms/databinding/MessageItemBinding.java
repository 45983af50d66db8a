/*
 * Gives a message row's views as typed final fields, found once by mapBindings rather than by
 * repeated findViewById. Both inflate and bind reach the constructor, which fills seven slots from
 * the root and the six ids and then marks the binding stale. With no variables, includes or
 * observed fields, mDirtyFlags is the only state. invalidateAll sets it, hasPendingBindings reads
 * it under the instance lock, and executeBindings just clears it, so a pass changes no view.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for message_item: a root LinearLayout and the id views of one message row (time, the
 * clickable card with its checkbox, title, date and content). It evaluates no expressions.
 */
public class MessageItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox itemCheckBox;
    @NonNull
    public final TextView messageContent;
    @NonNull
    public final TextView messageDate;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final TextView messageTime;
    @NonNull
    public final TextView messageTitle;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers are indexes into the array mapBindings returns. Slot 0 is kept for the
        // root, so the six ids take 1 to 6 and the array size passed below is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvotro.iotms.R.id.message_time, 1);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.message_layout, 2);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.item_check_box, 3);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.message_title, 4);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.message_date, 5);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.message_content, 6);
    }

    public MessageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag string from the root. setRootTag then stores this binding on the
        // same view.
        this.mboundView0.setTag(null);
        this.itemCheckBox = (CheckBox) bindings[3];
        this.messageContent = (TextView) bindings[6];
        this.messageDate = (TextView) bindings[5];
        this.messageLayout = (LinearLayout) bindings[2];
        this.messageTime = (TextView) bindings[1];
        this.messageTitle = (TextView) bindings[4];
        setRootTag(root);
        // Runs after every field is assigned and leaves the flag set, so hasPendingBindings is
        // true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no local fields, bit 0 (0x1) is the full-invalidate bit, not the 0x2 used by
            // the bindings here that observe a toolbar.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<MessageItemBinding>inflate(inflater, com.dorvotro.iotms.R.layout.message_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this tag passes. A view from another layout, or one with no
        // tag, throws with the tag it had.
        if (!"layout/message_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageItemBinding(bindingComponent, view);
    }
}
