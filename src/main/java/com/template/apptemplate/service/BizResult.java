/*
 * Carries the outcome of one asynchronous service call: a request id fixed at construction, a
 * success flag, the response body as data, a result code, a message and optional extras. The
 * fields stay false, null or 0 until set, and BizService fills them in its network callbacks.
 */
package com.template.apptemplate.service;

import android.os.Bundle;
import android.support.annotation.Nullable;

/*
 * 代表业务返回结果：如果成功等于true，否则为false;
 * 错误码和错误信息也放在BizResult中
 */
public class BizResult {
    private final int mId;
    private boolean mSucceed;
    private Object mData;
    private int mResultCode;
    private String mResultMsg;
    private Bundle mBundle;

    public BizResult(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public void setSucceed(boolean succeed) {
        mSucceed = succeed;
    }

    public boolean getSucceed() {
        return mSucceed;
    }

    public void setData(Object obj) {
        mData = obj;
    }

    public Object getData() {
        return mData;
    }

    public void setResultCode(int code) {
        mResultCode = code;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultMsg(String msg) {
        mResultMsg = msg;
    }

    public String getResultMsg() {
        return mResultMsg;
    }

    public void putExtras(Bundle extras) {
        mBundle = extras;
    }

    @Nullable
    public Bundle getExtras() {
        return mBundle;
    }
}
