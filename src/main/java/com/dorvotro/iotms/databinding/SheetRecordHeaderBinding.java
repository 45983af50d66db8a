/*
 * Holds references to the views of the sheet_record_header layout: eight views found by ID (seven
 * TextViews and a Button) and three divider includes inside a nested LinearLayout. mapBindings
 * fills a 13-slot array from the include and ID tables, and the constructor casts each slot into
 * its field. This binding observes no fields of its own, so its only state is mDirtyFlags.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to all
 * three dividers in the same order.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvotro.iotms.R;

public class SheetRecordHeaderBinding extends ViewDataBinding {
	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	public final TextView date1;
	@NonNull
	public final TextView date2;
	@NonNull
	public final TextView param;
	@NonNull
	public final Button query;
	@NonNull
	public final TextView site;
	@NonNull
	public final TextView siteTitle;
	@NonNull
	public final TextView time1;
	@NonNull
	public final TextView time2;
	@NonNull
	private final LinearLayout mboundView0;
	@NonNull
	private final LinearLayout mboundView1;
	@Nullable
	private final DividerBinding mboundView11;
	@Nullable
	private final DividerBinding mboundView12;
	@Nullable
	private final DividerBinding mboundView13;
	private long mDirtyFlags;

	static {
		sIncludes = new IncludedLayouts(13);
		// Slot 1 is a LinearLayout inside the root that holds three divider includes in slots 2 to
		// 4. Each include gets its own DividerBinding even though the layout is the same.
		sIncludes.setIncludes(1, new String[]{"divider", "divider", "divider"}, new int[]{2, 3, 4}, new int[]{R.layout.divider, R.layout.divider, R.layout.divider});
		sViewsWithIds = new SparseIntArray();
		// The ID-mapped views take slots 5 to 12. Together with slots 0 to 4, the array needs the
		// 13 entries passed to mapBindings.
		sViewsWithIds.put(R.id.site_title, 5);
		sViewsWithIds.put(R.id.site, 6);
		sViewsWithIds.put(R.id.param, 7);
		sViewsWithIds.put(R.id.date1, 8);
		sViewsWithIds.put(R.id.time1, 9);
		sViewsWithIds.put(R.id.date2, 10);
		sViewsWithIds.put(R.id.time2, 11);
		sViewsWithIds.put(R.id.query, 12);
	}

	public SheetRecordHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Zero observed local fields, which matches onFieldChange having no cases.
		super(bindingComponent, root, 0);
		this.mDirtyFlags = -1;
		Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
		this.date1 = (TextView) bindings[8];
		this.date2 = (TextView) bindings[10];
		this.mboundView0 = (LinearLayout) bindings[0];
		// Clears the root's layout tag once mapping is done. bind checks for that tag, so the same
		// root cannot be bound twice.
		this.mboundView0.setTag(null);
		this.mboundView1 = (LinearLayout) bindings[1];
		// Clears the tag that mapBindings used to place the nested LinearLayout in slot 1.
		this.mboundView1.setTag(null);
		this.mboundView11 = (DividerBinding) bindings[2];
		// Each divider is registered as a child so that its rebinds run through this binding.
		setContainedBinding(this.mboundView11);
		this.mboundView12 = (DividerBinding) bindings[3];
		setContainedBinding(this.mboundView12);
		this.mboundView13 = (DividerBinding) bindings[4];
		setContainedBinding(this.mboundView13);
		this.param = (TextView) bindings[7];
		this.query = (Button) bindings[12];
		this.site = (TextView) bindings[6];
		this.siteTitle = (TextView) bindings[5];
		this.time1 = (TextView) bindings[9];
		this.time2 = (TextView) bindings[11];
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// With nothing observed, bit 1 is the only flag this binding uses, and invalidateAll
			// is the only place that sets it.
			this.mDirtyFlags = 1;
		}
		// All three dividers are invalidated as well, so the next pass rebinds them too.
		this.mboundView11.invalidateAll();
		this.mboundView12.invalidateAll();
		this.mboundView13.invalidateAll();
		requestRebind();
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			// This binding's own flags are checked first, then each divider in turn. The first one
			// with work makes the result true.
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		if (this.mboundView11.hasPendingBindings()) {
			return true;
		} else if (this.mboundView12.hasPendingBindings()) {
			return true;
		} else if (this.mboundView13.hasPendingBindings()) {
			return true;
		} else {
			return false;
		}
	}

	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.mboundView11.setLifecycleOwner(lifecycleOwner);
		this.mboundView12.setLifecycleOwner(lifecycleOwner);
		this.mboundView13.setLifecycleOwner(lifecycleOwner);
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			// Every localFieldId falls to default, so a field change never marks this binding
			// dirty.
			default:
				return false;
		}
	}

	protected void executeBindings() {
		synchronized (this) {
			long dirtyFlags = this.mDirtyFlags;
			// The flags are cleared before the children run. The header's own views receive no
			// values here, only the dividers execute.
			this.mDirtyFlags = 0;
		}
		executeBindingsOn(this.mboundView11);
		executeBindingsOn(this.mboundView12);
		executeBindingsOn(this.mboundView13);
	}

	@NonNull
	public static SheetRecordHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default component. DataBindingUtil then inflates R.layout.sheet_record_header
		// and picks the binding for it.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SheetRecordHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return (SheetRecordHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.sheet_record_header, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static SheetRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SheetRecordHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent and binds directly, so the layout tag must be present.
		return bind(inflater.inflate(R.layout.sheet_record_header, null, false), bindingComponent);
	}

	@NonNull
	public static SheetRecordHeaderBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SheetRecordHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A missing or different tag fails this check and throws, with the tag shown in the
		// message.
		if ("layout/sheet_record_header_0".equals(view.getTag())) {
			return new SheetRecordHeaderBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}
}
