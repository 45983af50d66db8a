/*
 * Holds references to the views of the site_detail_fragment layout: an included toolbar, two
 * CardViews, a WebView and several TextViews, all placed in a 13-slot array by mapBindings. The
 * toolbar is the only child binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings therefore act on this binding's mDirtyFlags and then on the toolbar. A change
 * reported by the toolbar sets bit 1 and invalidateAll sets bit 2; executeBindings clears both and
 * runs the toolbar's pending bindings. No values are written into the other views, which callers
 * reach through the public fields.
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
import android.widget.TextView;

import com.dorvotro.iotms.R;

public class SiteDetailFragmentBinding extends ViewDataBinding {
	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	public final TextView address;
	@NonNull
	public final TextView analyseEntry;
	@NonNull
	public final TextView artworkEntry;
	@NonNull
	public final TextView contrastEntry;
	@NonNull
	public final CardView messageLayout;
	@NonNull
	public final TextView name;
	@NonNull
	public final TextView param;
	@NonNull
	public final TextView statisticEntry;
	@NonNull
	public final TextView time;
	@Nullable
	public final ToolbarBinding toolbarLayout;
	@NonNull
	public final WebView webView;
	@NonNull
	public final CardView webviewLayout;
	@NonNull
	private final LinearLayout mboundView0;
	private long mDirtyFlags;

	static {
		sIncludes = new IncludedLayouts(13);
		// Root slot 0 contains only the toolbar include, which goes into slot 1.
		sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
		sViewsWithIds = new SparseIntArray();
		// Eleven ID-mapped views fill slots 2 to 12, giving the 13 slots passed to mapBindings.
		sViewsWithIds.put(R.id.message_layout, 2);
		sViewsWithIds.put(R.id.name, 3);
		sViewsWithIds.put(R.id.time, 4);
		sViewsWithIds.put(R.id.param, 5);
		sViewsWithIds.put(R.id.address, 6);
		sViewsWithIds.put(R.id.statistic_entry, 7);
		sViewsWithIds.put(R.id.artwork_entry, 8);
		sViewsWithIds.put(R.id.analyse_entry, 9);
		sViewsWithIds.put(R.id.contrast_entry, 10);
		sViewsWithIds.put(R.id.webview_layout, 11);
		sViewsWithIds.put(R.id.web_view, 12);
	}

	public SiteDetailFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// One observed local field, which is the toolbar binding, seen as localFieldId 0 in
		// onFieldChange.
		super(bindingComponent, root, 1);
		this.mDirtyFlags = -1;
		Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
		this.address = (TextView) bindings[6];
		this.analyseEntry = (TextView) bindings[9];
		this.artworkEntry = (TextView) bindings[8];
		this.contrastEntry = (TextView) bindings[10];
		this.mboundView0 = (LinearLayout) bindings[0];
		// Clears the root's layout tag after mapping. bind checks for it, so the same root cannot
		// be bound twice.
		this.mboundView0.setTag(null);
		this.messageLayout = (CardView) bindings[2];
		this.name = (TextView) bindings[3];
		this.param = (TextView) bindings[5];
		this.statisticEntry = (TextView) bindings[7];
		this.time = (TextView) bindings[4];
		this.toolbarLayout = (ToolbarBinding) bindings[1];
		// Registers the toolbar as a child, so its rebinds run through this binding's
		// executeBindings.
		setContainedBinding(this.toolbarLayout);
		this.webView = (WebView) bindings[12];
		this.webviewLayout = (CardView) bindings[11];
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Assigns 2 outright. A pending toolbar bit (1) is replaced, so the flags read exactly
			// 2.
			this.mDirtyFlags = 2;
		}
		// The toolbar is invalidated as well, so it also does a full pass next time.
		this.toolbarLayout.invalidateAll();
		requestRebind();
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		// When this binding's own flags are clear, the result is whatever the toolbar reports.
		return this.toolbarLayout.hasPendingBindings();
	}

	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Only localFieldId 0, the toolbar, is handled. Other ids report no change.
				return onChangeToolbarLayout((ToolbarBinding) object, fieldId);
			default:
				return false;
		}
	}

	private boolean onChangeToolbarLayout(ToolbarBinding toolbarLayout, int fieldId) {
		// 0 means all fields changed
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			// ORs in bit 1. With invalidateAll pending, the flags go from 2 to 3.
			this.mDirtyFlags |= 1;
		}
		return true;
	}

	protected void executeBindings() {
		synchronized (this) {
			long dirtyFlags = this.mDirtyFlags;
			// Zeroed under the lock before the toolbar runs, so changes made during that run set
			// new bits for a later pass.
			this.mDirtyFlags = 0;
		}
		executeBindingsOn(this.toolbarLayout);
	}

	@NonNull
	public static SiteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default component and lets DataBindingUtil inflate
		// R.layout.site_detail_fragment, attaching to root only if attachToRoot is true.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SiteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return (SiteDetailFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.site_detail_fragment, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static SiteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SiteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and hands the view to bind, so the layout tag check applies.
		return bind(inflater.inflate(R.layout.site_detail_fragment, null, false), bindingComponent);
	}

	@NonNull
	public static SiteDetailFragmentBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SiteDetailFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A tag that is missing or different raises a RuntimeException showing the tag that was
		// found.
		if ("layout/site_detail_fragment_0".equals(view.getTag())) {
			return new SiteDetailFragmentBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}
}
