/*
 * Wraps an inflated message_detail_fragment view tree so callers reach its views through final
 * fields instead of findViewById. Both inflate and bind end in the constructor. There mapBindings
 * gathers the root, the toolbar include and the id views into one array by slot index, and the
 * toolbar is kept as a contained ToolbarBinding. The only state is mDirtyFlags, guarded by the
 * instance lock: invalidateAll and onFieldChange set bits, hasPendingBindings reads them, and
 * executeBindings clears them before running the toolbar's pending pass. Lifecycle owner and
 * invalidation are passed on to the toolbar as well.
 */
package com.dorvotro.iotms.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Binding for message_detail_fragment: a root LinearLayout, an included toolbar and the card
 * holding the WebView. It evaluates no expressions of its own.
 */
public class MessageDetailFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final WebView webView;
    @NonNull
    public final CardView webviewLayout;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Four slots: 0 is the root, 1 the toolbar include, 2 and 3 the id views. The include is
        // registered on slot 0, so the toolbar sits directly under the root and its binding lands
        // in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.dorvotro.iotms.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvotro.iotms.R.id.webview_layout, 2);
        sViewsWithIds.put(com.dorvotro.iotms.R.id.web_view, 3);
    }

    public MessageDetailFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, which onFieldChange treats as index 0, the
        // toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings matched, before setRootTag stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarLayout);
        this.webView = (WebView) bindings[3];
        this.webviewLayout = (CardView) bindings[2];
        setRootTag(root);
        // Must stay last, because invalidateAll dereferences toolbarLayout, which is only assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (0x2) means everything is stale, and bit 0 is left for local field 0. With one
            // observed field, the full-invalidate bit is 1 << 1.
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
        // Own flags are clear at this point, so a pending pass in the toolbar still counts as
        // pending here.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Cleared before the child pass, so a toolbar change raised during that pass sets bit
            // 0 again instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static MessageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<MessageDetailFragmentBinding>inflate(inflater, com.dorvotro.iotms.R.layout.message_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageDetailFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including a null one, throws, and the message shows the tag that was
        // found.
        if (!"layout/message_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageDetailFragmentBinding(bindingComponent, view);
    }
}
