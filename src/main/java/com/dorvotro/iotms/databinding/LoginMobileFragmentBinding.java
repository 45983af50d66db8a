/*
 * Connects login_mobile_fragment to a LoginMobileFragmentViewModel, using the same dirty-bit
 * scheme as the password login screen. setViewModel and changes to the mobile number or SMS code
 * fields set bits and request a rebind. executeBindings takes and clears the bits, copies the
 * field values into the edit texts through LoginFragmentBinding.setText, and sets click listeners
 * for getting a code, logging in and switching. Two text watchers send typed text back to the
 * fields, and the included toolbar binding is invalidated, checked and executed with this one.
 */
package com.dorvotro.iotms.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvotro.iotms.home.viewmodel.LoginMobileFragmentViewModel;

/**
 * Binding for login_mobile_fragment: the included toolbar, the mobile number and SMS code two-way
 * to the view model's fields, and the click handlers (get code, login, switch) wired to it.
 */
public class LoginMobileFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public final Button getSmsCode;
    @NonNull
    public final Button login;
    @NonNull
    public final EditText mobileNo;
    @NonNull
    public final EditText smsCode;
    @NonNull
    public final TextView switchLogin;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private LoginMobileFragmentViewModel mViewModel;
    // Bits: 0x1 mobileNo, 0x2 smsCode, 0x4 viewModel, 0x8 all.
    private long mDirtyFlags = -1L;

    static {
        // Seven view slots, with the toolbar include in slot 1 under the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.dorvotro.iotms.R.layout.toolbar});
    }

    // @={viewModel.mobileNo}: a text change goes back to the field.
    private final TextWatcher mobileNoAndroidTextAttrChanged = new LoginFragmentBinding.AfterTextChanged() {
        @Override
        public void afterTextChanged(Editable s) {
            // Reads mViewModel once; with no view model or no mobileNo field the typed text is
            // dropped.
            LoginMobileFragmentViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getMobileNo() != null) {
                // Setting the field triggers onFieldChange with bit 0x1; the next pass finds the
                // text already equal and leaves the edit text alone.
                viewModel.getMobileNo().set(mobileNo.getText().toString());
            }
        }
    };
    // @={viewModel.smsCode}
    private final TextWatcher smsCodeAndroidTextAttrChanged = new LoginFragmentBinding.AfterTextChanged() {
        @Override
        public void afterTextChanged(Editable s) {
            LoginMobileFragmentViewModel viewModel = mViewModel;
            // Same path for the SMS code, arriving as local field 1 (bit 0x2).
            if (viewModel != null && viewModel.getSmsCode() != null) {
                viewModel.getSmsCode().set(smsCode.getText().toString());
            }
        }
    };

    public LoginMobileFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: mobileNo and smsCode.
        super(bindingComponent, root, 2);
        // Slots 2 to 6 are found by their tags, which are cleared below; slot 1 holds the toolbar
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // Makes this binding the container of the included toolbar binding.
        setContainedBinding(this.toolbarLayout);
        this.mobileNo = (EditText) bindings[2];
        this.mobileNo.setTag(null);
        this.smsCode = (EditText) bindings[3];
        this.smsCode.setTag(null);
        this.getSmsCode = (Button) bindings[4];
        this.getSmsCode.setTag(null);
        this.login = (Button) bindings[5];
        this.login.setTag(null);
        this.switchLogin = (TextView) bindings[6];
        this.switchLogin.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which attaches the two text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 alone triggers every section, because each mask includes it: 0xf, 0xd, 0xe,
            // 0xc and 0x8.
            mDirtyFlags = 0x8L;
        }
        // The toolbar is also marked for a full pass.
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
        // Pending while this binding or the toolbar still has dirty bits.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and ignored; use setViewModel to supply the view model.
        return true;
    }

    public void setViewModel(@Nullable LoginMobileFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass fetch both fields again and replace the click listeners.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Nullable
    public LoginMobileFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding follows the same lifecycle owner.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 (mobileNo, smsCode) with a fieldId of 0 are handled; any other
        // combination returns false.
        if (localFieldId < 0 || localFieldId > 1 || fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Slot 1 gives 1 << 1 = 0x2, the smsCode bit.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes that arrive during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginMobileFragmentViewModel viewModel = mViewModel;
        ObservableField<String> viewModelMobileNo = null;
        ObservableField<String> viewModelSmsCode = null;
        // 0xf covers all four bits, so both fields are fetched whenever anything is dirty and a
        // view model is present.
        if ((dirtyFlags & 0xfL) != 0 && viewModel != null) {
            viewModelMobileNo = viewModel.getMobileNo();
            viewModelSmsCode = viewModel.getSmsCode();
        }
        // 0xd = 0x1 mobileNo + 0x4 view model + 0x8 all; observation of slot 0 follows the current
        // field.
        if ((dirtyFlags & 0xdL) != 0) {
            updateRegistration(0, viewModelMobileNo);
            // Uses the shared helper, so null shows as empty and equal text is not set again.
            LoginFragmentBinding.setText(mobileNo, viewModelMobileNo == null ? null : viewModelMobileNo.get());
        }
        // 0xe = 0x2 smsCode + 0x4 + 0x8.
        if ((dirtyFlags & 0xeL) != 0) {
            updateRegistration(1, viewModelSmsCode);
            LoginFragmentBinding.setText(smsCode, viewModelSmsCode == null ? null : viewModelSmsCode.get());
        }
        // 0xc: the listeners are replaced only when the view model changes or on a full pass, and
        // a null view model clears them.
        if ((dirtyFlags & 0xcL) != 0) {
            // The lambdas capture the local snapshot of the view model taken at the start of this
            // pass.
            getSmsCode.setOnClickListener(viewModel == null ? null : v -> viewModel.onClickGetSmsCode());
            login.setOnClickListener(viewModel == null ? null : v -> viewModel.onClickLogin());
            switchLogin.setOnClickListener(viewModel == null ? null : v -> viewModel.onClickSwitch());
        }
        // Runs on passes with bit 0x8, which comes from invalidateAll, called by the constructor.
        if ((dirtyFlags & 0x8L) != 0) {
            mobileNo.addTextChangedListener(mobileNoAndroidTextAttrChanged);
            smsCode.addTextChangedListener(smsCodeAndroidTextAttrChanged);
        }
        // The toolbar pass runs after this binding's own views are updated.
        executeBindingsOn(toolbarLayout);
    }

    @NonNull
    public static LoginMobileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates login_mobile_fragment with the default component; the first full pass is then
        // already scheduled.
        return DataBindingUtil.<LoginMobileFragmentBinding>inflate(inflater, com.dorvotro.iotms.R.layout.login_mobile_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginMobileFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginMobileFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout, or one already bound, because the constructor clears
        // the tag.
        if (!"layout/login_mobile_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginMobileFragmentBinding(bindingComponent, view);
    }
}
