/*
 * View model for the SMS-code login screen. onClickGetSmsCode checks the number with
 * AppUtils.isMobileNumberValid, requests a code and starts the fragment's countdown. onClickLogin
 * sends the number, with the code in the password field. onBizResult dispatches each reply by
 * result id to the login, SMS-code and user-info handlers. A successful login keeps the response
 * and posts event 101, while onClickSwitch saves false as the login type and posts event 102.
 */
package com.dorvotro.iotms.home.viewmodel;

import android.app.Activity;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.data.DataManager;
import com.dorvotro.iotms.eventbus.EventMessage;
import com.dorvotro.iotms.home.LoginMobileFragment;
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

public class LoginMobileFragmentViewModel implements BizCallback {

    private Activity mActivity;

    private LoginMobileFragment mFragment;

    private RspLogin mRspLogin;

    private ObservableField<String> mMobileNo = new ObservableField<>();
    private ObservableField<String> mSmsCode = new ObservableField<>();

    public LoginMobileFragmentViewModel(LoginMobileFragment fragment, Activity activity) {
        mActivity = activity;
        mFragment = fragment;
    }

    public ObservableField<String> getMobileNo() {
        return mMobileNo;
    }

    public void setMobileNo(String mobileNo) {
        mMobileNo.set(mobileNo);
    }

    public ObservableField<String> getSmsCode() {
        return mSmsCode;
    }

    public void setSmsCode(String smsCode) {
        mSmsCode.set(smsCode);
    }

    public void onClickGetSmsCode() {
        String mobileNo = mMobileNo.get();
        // When the number is invalid, nothing happens and no message is shown; when it is valid,
        // the countdown starts along with the request, before any reply.
        if (AppUtils.isMobileNumberValid(mobileNo)) {
            AppBizService.get().requestSmsCode(mobileNo, this);
            startCount();
        }
    }

    private void startCount(){
        mFragment.startCount();
    }

    public void onClickLogin () {
        String mobileNo = mMobileNo.get();
        // An invalid number returns without a message, while an empty code shows a toast.
        if (!AppUtils.isMobileNumberValid(mobileNo)) return;
        String smsCode = mSmsCode.get();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show("验证码不能为空");
            return;
        }

        LoginParams params = new LoginParams();
        params.setMobile(mobileNo);
        // The SMS code goes in the password field of LoginParams, with the mobile number set in
        // place of a username.
        params.setPassword(smsCode);
        params.setPush_token(SharedPreferencesUtils.get().getClientId());
        // Without a stored client id, nothing is sent and the dialog stays hidden.
        if(TextUtils.isEmpty(params.getPush_token())){
            ToastUtils.show("参数错误，请稍后重试");
            return;
        }
        AppBizService.get().requestLogin(params,this);
        mFragment.showDialog();

    }

    public void onClickSwitch(){
        switchLogin();
    }

    /**
     * 切换登录界面
     */
    private void switchLogin(){
        SharedPreferencesUtils.get().saveLoginType(false);
        EventBus.getDefault().post(new EventMessage(102));
    }

    @Override
    public void onBizResult(BizResult result) {
        switch (result.getId()) {
            case 201:
                onLogin(result);
                break;
            case 202:
                onGetSmsCode(result);
                break;
            case 204:
                onGetUserInfo(result);
                break;
        }
    }

    private void onLogin(BizResult result) {
        if (result.getSucceed()) {
            RspLogin rspLogin = (RspLogin) result.getData();
            if (rspLogin != null) {
                if(rspLogin.getErr_code() == ErrorCode.SUCCEED){
                    //登录成功
                    mRspLogin = rspLogin;
                    toMainUi();
                }else{
                    ToastUtils.show(rspLogin.getErr_msg());
                }
            }
        }else {
            ToastUtils.show(result.getResultMsg());
        }
        // Dismissed after every login reply, whether it succeeded, carried an error code or had no
        // data.
        mFragment.dismissDialog();
    }

    /**
     * 跳转到主页面
     */
    private void toMainUi(){
        EventBus.getDefault().post(new EventMessage(101));
    }

    private void onGetSmsCode(BizResult result) {
        // Either outcome is shown only as a toast; the countdown started at request time keeps
        // running when the request fails.
        if (result.getSucceed()) {
            ToastUtils.show("验证码已发送，请注意查收");
        } else {
            ToastUtils.show("获取验证码失败");
        }
    }

    private void onGetUserInfo (BizResult result) {
        if(!result.getSucceed()){
            return;
        }
        // A non-null reply pops the current fragment; the reply is then stored in DataManager,
        // null included.
        RspUserInfo rspUserInfo = (RspUserInfo) result.getData();
        if (rspUserInfo != null) {
            FragmentUtils.pop(mActivity);
        }
        DataManager.get().setUserInfo(rspUserInfo);
    }
}
