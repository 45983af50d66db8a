/*
 * Gathers the views of the artwork list header once: the Fresco image view, the site, date and
 * time fields, the query button and the update time, all public except the root. Nothing is bound
 * from data; the dirty flag only records whether a pass is owed, and a pass clears it. bind checks
 * the root tag before building.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvotro.iotms.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for artwork_headview, the header of the artwork list: the artwork image, the site, date
 * and time pickers with the query button, and the update time. It evaluates no expressions.
 */
public class ArtworkHeadviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView artworkDate;
    /**
     * A Fresco SimpleDraweeView, so its image is set through that library rather than as a plain
     * ImageView.
     */
    @NonNull
    public final SimpleDraweeView artworkImg;
    @NonNull
    public final TextView artworkTime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button query;
    @NonNull
    public final TextView site;
    @NonNull
    public final TextView updateTime;
    /**
     * All bits set to begin with; the constructor's invalidateAll leaves only bit 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 6 in this order: image, site, date, time, query, update time.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.artwork_img, 1);
        sViewsWithIds.put(R.id.site, 2);
        sViewsWithIds.put(R.id.artwork_date, 3);
        sViewsWithIds.put(R.id.artwork_time, 4);
        sViewsWithIds.put(R.id.query, 5);
        sViewsWithIds.put(R.id.update_time, 6);
    }

    public ArtworkHeadviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, the one bind compared, now that the root is held.
        this.mboundView0.setTag(null);
        this.artworkImg = (SimpleDraweeView) bindings[1];
        this.site = (TextView) bindings[2];
        this.artworkDate = (TextView) bindings[3];
        this.artworkTime = (TextView) bindings[4];
        this.query = (Button) bindings[5];
        this.updateTime = (TextView) bindings[6];
        // Stores this binding on the root view for later lookup from it.
        setRootTag(root);
        // Called last so the first pass sees every field set.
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
            // True from construction until a pass runs and zeroes the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, as this binding has no variable.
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
    public static ArtworkHeadviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ArtworkHeadviewBinding>inflate(inflater, R.layout.artwork_headview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ArtworkHeadviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ArtworkHeadviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: layout/artwork_headview_0 passes; a tag from another layout throws, naming that
        // tag.
        if (!"layout/artwork_headview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtworkHeadviewBinding(bindingComponent, view);
    }
}
