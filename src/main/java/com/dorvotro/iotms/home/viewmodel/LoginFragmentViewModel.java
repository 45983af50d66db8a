/*
 * Drives the username-and-password login screen. The constructor preloads the saved username and
 * any saved password, and turns the remember toggle on when a password exists. onClickLogin checks
 * the input, saves the username and sends a login request with itself as the callback. onBizResult
 * dispatches the reply by result id. A successful login stores the user id, token and platform id,
 * then posts event 101 on the default EventBus. The fragment's dialog is shown once the request is
 * sent and dismissed in onLogin.
 */
package com.dorvotro.iotms.home.viewmodel;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.home.LoginFragment;
import com.dorvotro.iotms.login.LoginParams;
import com.dorvotro.iotms.protocol.response.RspLogin;
import com.dorvotro.iotms.protocol.response.RspUserInfo;
import com.dorvotro.iotms.service.AppBizService;
import com.dorvotro.iotms.service.ErrorCode;
import com.dorvotro.iotms.utils.AppUtils;
import com.dorvotro.iotms.utils.FragmentUtils;
import com.dorvotro.iotms.utils.SharedPreferencesUtils;
import com.dorvotro.iotms.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面ViewModel
 *
 */
public class LoginFragmentViewModel implements BizCallback {

    private Activity mActivity;

    private LoginFragment mFragment;

    /**
     * Observable holders read by the layout binding; the String setters change the value inside a
     * holder, keeping the same instance.
     */
    private ObservableField<String> mUsername = new ObservableField<>();
    private ObservableField<String> mPassword = new ObservableField<>();
    private ObservableBoolean mRememberPassword = new ObservableBoolean(false);

    public LoginFragmentViewModel(LoginFragment fragment, Activity activity) {
        mActivity = activity;
        mFragment = fragment;
        mUsername.set(SharedPreferencesUtils.get().getUsername());
        String psd = SharedPreferencesUtils.get().getPassword();

        // A password is saved in processed form, so the stored value goes through processPassword
        // before it fills the field.
        if (!TextUtils.isEmpty(psd)) {
            psd = processPassword(psd);
            mPassword.set(psd);
            mRememberPassword.set(true);
        }

    }

    public ObservableField<String> getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername.set(username);
    }

    public ObservableField<String> getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword.set(password);
    }

    public ObservableBoolean getRememberPassword() {
        return mRememberPassword;
    }

    /**
     * Replaces the holder itself, unlike the String setters, which only change the value it holds.
     */
    public void setRememberPassword(ObservableBoolean rememberPassword) {
        mRememberPassword = rememberPassword;
    }

    public void setPassword(ObservableField<String> password) {
        mPassword = password;
    }

    public void onClickSwitch() {
        switchLogin();
    }

    public void onClickRemember() {
        // Flips the flag first, then clears the stored password when remembering is now off, so
        // the next constructor call finds it empty and leaves the toggle off.
        mRememberPassword.set(!mRememberPassword.get());
        if (!mRememberPassword.get()) {
            SharedPreferencesUtils.get().savePassword("");
        }
    }

    /**
     * 切换登录界面
     */
    private void switchLogin(){
        // Saves true as the login type before posting event 102; the mobile view model saves false
        // on the same path.
        SharedPreferencesUtils.get().saveLoginType(true);
        EventBus.getDefault().post(new EventMessage(102));
    }

    public void onClickLogin (){

        String name = mUsername.get();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("用户名不能为空");
            return;
        }

        String psd = mPassword.get();
        if (TextUtils.isEmpty(psd)) {
            ToastUtils.show("密码不能为空");
            return;
        }

        // The username is saved before the push-token check, so it is kept even when no request is
        // sent.
        SharedPreferencesUtils.get().saveUsername(name);

        LoginParams params = new LoginParams();
        params.setUsername(name);
        params.setPassword(psd);
        params.setPush_token(SharedPreferencesUtils.get().getClientId());
        // The push token comes from the stored client id; without one, no request is made and the
        // dialog is not shown.
        if(TextUtils.isEmpty(params.getPush_token())){
            ToastUtils.show("参数错误，请稍后重试");
            return;
        }
        AppBizService.get().requestLogin(params,this);
        mFragment.showDialog();

        // The password is saved only when remembering is on, in processed form, right after the
        // request is sent and whatever the login later returns.
        if (mRememberPassword.get()) {
            psd = processPassword(psd);
            SharedPreferencesUtils.get().savePassword(psd);
        }

    }

    private String processPassword(String str) {
        // Null or empty input is returned unchanged; any other string goes through
        // AppUtils.parseOrCreateRC4 with a fixed key.
        if (!TextUtils.isEmpty(str)) str = AppUtils.parseOrCreateRC4(str,"tianyu");
        return str;
    }

    @Override
    public void onBizResult(BizResult result) {
        // Result ids other than these three are ignored.
        switch (result.getId()) {
            case 203:
                onGetRegisterInfo(result);
                break;
            case 201:
                onLogin(result);
                break;
            case 204:
                onGetUserInfo(result);
                break;
        }
    }

    private void onLogin (BizResult result){
        // When the result is not marked succeeded, its result message is shown; when it is, the
        // response's own err_code still decides between success and the server's error message.
        if (result.getSucceed()) {
                RspLogin rspLogin = (RspLogin) result.getData();
                if (rspLogin != null) {
                    if(rspLogin.getErr_code() == ErrorCode.SUCCEED){
                        //登录成功
                        DataManager.get().setUserId(rspLogin.getData().getId());
                        AppBizService.get().setToken(rspLogin.getData().getToken());
                        SharedPreferencesUtils.get().savePlatformId(rspLogin.getData().getPlatform_id());
                        //跳转到主页面
                        toMainUi();
                    }else{
                        ToastUtils.show(rspLogin.getErr_msg());
                    }
                }
            }else {
                ToastUtils.show(result.getResultMsg());
            }
        // Runs on every branch, a null response included, so the dialog closes once a login reply
        // arrives.
        mFragment.dismissDialog();
    }

    /**
     * 跳转到主页面
     */
    private void toMainUi(){
        EventBus.getDefault().post(new EventMessage(101));
    }

    private void onGetUserInfo (BizResult result){
        if(!result.getSucceed()){
            return;
        }
        // A non-null reply pops the current fragment through FragmentUtils; the reply is stored in
        // DataManager either way, null included.
        RspUserInfo rspUserInfo = (RspUserInfo) result.getData();
        if (rspUserInfo != null) {
            FragmentUtils.pop(mActivity);
        }
        DataManager.get().setUserInfo(rspUserInfo);
    }

    private void onGetRegisterInfo(BizResult result) {
    }

    public void onClickGetSmsCode() {
    }
}
