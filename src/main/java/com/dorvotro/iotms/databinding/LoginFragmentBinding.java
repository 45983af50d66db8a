/*
 * Connects login_fragment to a LoginFragmentViewModel. setViewModel and changes to observed fields
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and updates only the views whose bits are set: it copies the user name and
 * password into the edit texts, the remember state into the check box, and sets click listeners
 * that call the view model. Text the user types flows back through two text watchers into the view
 * model's observable fields. The included toolbar binding is invalidated, checked and executed
 * along with this one.
 */
package com.dorvotro.iotms.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvotro.iotms.home.viewmodel.LoginFragmentViewModel;

/**
 * Binding for login_fragment: the included toolbar, the user name and password two-way to the
 * view model's fields, "remember password" shown one-way from it, and the click handlers
 * (remember, login, switch) wired to the view model.
 */
public class LoginFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public final Button login;
    @NonNull
    public final EditText password;
    @NonNull
    public final CheckBox rememberPassword;
    @NonNull
    public final TextView switchLogin;
    @Nullable
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final EditText username;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Each pass and each watcher call reads this once into a local, so null checks and click
     * lambdas all use the same reference.
     */
    @Nullable
    private LoginFragmentViewModel mViewModel;
    // Bits: 0x1 username, 0x2 password, 0x4 rememberPassword, 0x8 viewModel, 0x10 all.
    private long mDirtyFlags = -1L;

    static {
        // Seven view slots; the toolbar include is placed in slot 1 under the root (index 0) and
        // built from R.layout.toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.dorvotro.iotms.R.layout.toolbar});
    }

    // @={viewModel.username}: a text change goes back to the field.
    private final TextWatcher usernameAndroidTextAttrChanged = new AfterTextChanged() {
        @Override
        public void afterTextChanged(Editable s) {
            // If there is no view model, or it has no username field, the typed text is dropped.
            LoginFragmentViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getUsername() != null) {
                // Setting the field triggers onFieldChange, which sets bit 0x1; in the next pass
                // setText finds the text already equal and does not set it again, so the edit does
                // not bounce back and forth.
                viewModel.getUsername().set(username.getText().toString());
            }
        }
    };
    // @={viewModel.password}
    private final TextWatcher passwordAndroidTextAttrChanged = new AfterTextChanged() {
        @Override
        public void afterTextChanged(Editable s) {
            LoginFragmentViewModel viewModel = mViewModel;
            // Same as for the user name, with the change arriving on local field 1 (bit 0x2).
            if (viewModel != null && viewModel.getPassword() != null) {
                viewModel.getPassword().set(password.getText().toString());
            }
        }
    };

    public LoginFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed local fields: username, password and rememberPassword.
        super(bindingComponent, root, 3);
        // There is no id table, so slots 2 to 6 are views that carry tags; those tags are cleared
        // below after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // Makes this binding the container of the toolbar binding taken from slot 1.
        setContainedBinding(this.toolbarLayout);
        this.username = (EditText) bindings[2];
        this.username.setTag(null);
        this.password = (EditText) bindings[3];
        this.password.setTag(null);
        this.rememberPassword = (CheckBox) bindings[4];
        this.rememberPassword.setTag(null);
        this.login = (Button) bindings[5];
        this.login.setTag(null);
        this.switchLogin = (TextView) bindings[6];
        this.switchLogin.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which among other things attaches the two text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 alone triggers every section of executeBindings, because each mask includes
            // it: 0x1f, 0x19, 0x1a, 0x1c, 0x18 and 0x10.
            mDirtyFlags = 0x10L;
        }
        // Also marks the included toolbar dirty so it runs a full pass of its own.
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
        // Pending while either this binding or the toolbar still has dirty bits.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing anything; the view model is set only through
        // setViewModel.
        return true;
    }

    public void setViewModel(@Nullable LoginFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass fetch the three fields again and replace the click
            // listeners.
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Nullable
    public LoginFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the toolbar binding.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local fields 0 to 2, the slots registered for username, password and
        // rememberPassword in executeBindings, with a fieldId of 0 are handled; anything else
        // returns false.
        if (localFieldId < 0 || localFieldId > 2 || fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Turns the slot into its bit, for example field 2 gives 1 << 2 = 0x4, the
            // rememberPassword bit.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginFragmentViewModel viewModel = mViewModel;
        ObservableField<String> viewModelUsername = null;
        ObservableField<String> viewModelPassword = null;
        ObservableBoolean viewModelRememberPassword = null;
        // Mask 0x1f covers all bits, so the three fields are fetched whenever anything is dirty
        // and a view model is present.
        if ((dirtyFlags & 0x1fL) != 0 && viewModel != null) {
            viewModelUsername = viewModel.getUsername();
            viewModelPassword = viewModel.getPassword();
            viewModelRememberPassword = viewModel.getRememberPassword();
        }
        // 0x19 = 0x1 username + 0x8 view model + 0x10 all; observation of slot 0 moves to the
        // current field, and the text is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {
            updateRegistration(0, viewModelUsername);
            // A null field or view model passes null, which the helper treats as empty text.
            setText(username, viewModelUsername == null ? null : viewModelUsername.get());
        }
        // 0x1a = 0x2 password + 0x8 + 0x10.
        if ((dirtyFlags & 0x1aL) != 0) {
            updateRegistration(1, viewModelPassword);
            setText(password, viewModelPassword == null ? null : viewModelPassword.get());
        }
        // 0x1c = 0x4 remember + 0x8 + 0x10; the box is unchecked when the field or the view model
        // is null.
        if ((dirtyFlags & 0x1cL) != 0) {
            updateRegistration(2, viewModelRememberPassword);
            rememberPassword.setChecked(viewModelRememberPassword != null && viewModelRememberPassword.get());
        }
        // 0x18: listeners change only when the view model is replaced or on a full pass; with a
        // null view model they are set to null.
        if ((dirtyFlags & 0x18L) != 0) {
            // Each lambda captures the local snapshot, not the field, so a click calls the view
            // model that was current at the last pass.
            rememberPassword.setOnClickListener(viewModel == null ? null : v -> viewModel.onClickRemember());
            login.setOnClickListener(viewModel == null ? null : v -> viewModel.onClickLogin());
            switchLogin.setOnClickListener(viewModel == null ? null : v -> viewModel.onClickSwitch());
        }
        // Runs on passes that carry bit 0x10, which invalidateAll sets and the constructor calls.
        if ((dirtyFlags & 0x10L) != 0) {
            username.addTextChangedListener(usernameAndroidTextAttrChanged);
            password.addTextChangedListener(passwordAndroidTextAttrChanged);
        }
        // The toolbar's own pass runs after this binding's views are updated.
        executeBindingsOn(toolbarLayout);
    }

    /**
     * Sets the text only when it differs, so a change typed by the user is not set back.
     */
    static void setText(TextView view, CharSequence text) {
        // Null is compared as "", so an empty view given null is left alone; a view showing "ab"
        // given "ab" is also left alone, and a view showing "ab" given "abc" is updated.
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }

    /**
     * A text watcher that acts only after a change.
     */
    abstract static class AfterTextChanged implements TextWatcher {
        /**
         * LoginMobileFragmentBinding's watchers also extend this class; both watchers here only
         * need afterTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates login_fragment with the default component; the constructor's invalidateAll then
        // schedules the first full pass.
        return DataBindingUtil.<LoginFragmentBinding>inflate(inflater, com.dorvotro.iotms.R.layout.login_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound (its tag is cleared in the
        // constructor), makes this throw.
        if (!"layout/login_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginFragmentBinding(bindingComponent, view);
    }
}
