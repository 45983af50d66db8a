/*
 * Binds the analyse fragment layout: a root LinearLayout holding three included layouts (toolbar,
 * analyse panel and analyse record panel), each with its own binding. The constructor maps the
 * views, adopts the three child bindings and marks everything dirty. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to all three children. A
 * change a child reports comes through onFieldChange, which sets that child's bit in mDirtyFlags
 * under this object's lock. The static inflate and bind methods create instances, and bind rejects
 * views not tagged for this layout.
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

import com.dorvotro.iotms.R;

public class AnalyseFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final AnalysePanelBinding analysePanel;
    @Nullable
    public final AnalyseRecordPanelBinding analyseRecordPanel;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    /**
     * Bit 1 is the record panel, bit 2 the analyse panel, bit 4 the toolbar and bit 8 a full
     * invalidation. Starting at -1 sets every bit, so the binding reads as pending until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // All three includes sit under the view at index 0 and take slots 1, 2 and 3 in this
        // order, each with its matching layout. No other views are mapped by id, so sViewsWithIds
        // is null.
        sIncludes.setIncludes(0, new String[]{"toolbar", "analyse_panel", "analyse_record_panel"}, new int[]{1, 2, 3}, new int[]{R.layout.toolbar, R.layout.analyse_panel, R.layout.analyse_record_panel});
        sViewsWithIds = null;
    }

    public AnalyseFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves three observed local fields, one per child. onFieldChange numbers them 0 for
        // the record panel, 1 for the analyse panel and 2 for the toolbar, which is the reverse of
        // their slot order.
        super(bindingComponent, root, 3);
        // Fills 4 slots: 0 is the root LinearLayout and 1 to 3 are the include bindings. The casts
        // below rely on the order set in the static block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.analysePanel = (AnalysePanelBinding) bindings[2];
        this.setContainedBinding(this.analysePanel);
        this.analyseRecordPanel = (AnalyseRecordPanelBinding) bindings[3];
        this.setContainedBinding(this.analyseRecordPanel);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag now that mapping is done.
        this.mboundView0.setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        this.setContainedBinding(this.toolbarLayout);
        // Stores this binding on the root view, then marks everything dirty to schedule the first
        // rebind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 8 alone and drops any child bits; for example flags 5 (record panel and
            // toolbar) become 8.
            this.mDirtyFlags = 8;
        }
        // Each child is invalidated before this binding requests its own rebind.
        this.toolbarLayout.invalidateAll();
        this.analysePanel.invalidateAll();
        this.analyseRecordPanel.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true at the first source of pending work it finds, checking own flags under
            // the lock, then the toolbar, the analyse panel and the record panel.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (this.analysePanel.hasPendingBindings()) {
            return true;
        }
        if (this.analyseRecordPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Sets the owner here and then passes it to all three children.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
        this.analysePanel.setLifecycleOwner(lifecycleOwner);
        this.analyseRecordPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id to the handler for that child's bit; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return this.onChangeAnalyseRecordPanel((AnalyseRecordPanelBinding) object, fieldId);
            case 1:
                return this.onChangeAnalysePanel((AnalysePanelBinding) object, fieldId);
            case 2:
                return this.onChangeToolbarLayout((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAnalyseRecordPanel(AnalyseRecordPanelBinding AnalyseRecordPanel, int fieldId) {
        // Only field id 0 counts. It ORs in bit 1 under the lock and reports the change, so flags
        // 4 become 5.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = (long)(this.mDirtyFlags | 1);
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAnalysePanel(AnalysePanelBinding AnalysePanel, int fieldId) {
        // Uses the same rule as the record panel handler, but with bit 2.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = (long)(this.mDirtyFlags | 2);
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarLayout(ToolbarBinding ToolbarLayout, int fieldId) {
        // Uses the same rule with bit 4; flags 0 become 4.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = (long)(this.mDirtyFlags | 4);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so later reports start a new set of bits.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Children execute in the order toolbar, analyse panel, record panel, which is their slot
        // order.
        this.executeBindingsOn(this.toolbarLayout);
        this.executeBindingsOn(this.analysePanel);
        this.executeBindingsOn(this.analyseRecordPanel);
    }

    @NonNull
    public static AnalyseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return AnalyseFragmentBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnalyseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.analyse_fragment against root; when attachToRoot is true, the view is
        // added to root.
        return DataBindingUtil.<AnalyseFragmentBinding>inflate(inflater, R.layout.analyse_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AnalyseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return AnalyseFragmentBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnalyseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag and binds.
        return AnalyseFragmentBinding.bind(inflater.inflate(R.layout.analyse_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static AnalyseFragmentBinding bind(@NonNull View view) {
        return AnalyseFragmentBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnalyseFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not layout/analyse_fragment_0, including a view with no
        // tag.
        if (!"layout/analyse_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnalyseFragmentBinding(bindingComponent, view);
    }
}
