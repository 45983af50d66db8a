/*
 * Adds string and Uri entry points to the base dispatcher, wrapping each one in an ACTION_VIEW
 * intent, and registers the HTTP handler at construction. It also holds one deferred intent:
 * cacheIntent stores it, and flushAllCacheIntent later dispatches it and clears it. Both of these
 * run only on the main thread.
 */
package com.template.apptemplate.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.template.apptemplate.intent.handlers.HttpIntentHandler;

/**
 * App 内部使用的 IntentDispatcher.
 *
 */

public class AppIntentDispatcher extends IntentDispatcher{

    /**
     * Holds at most one pending intent, and a later cacheIntent replaces it. It is read or written
     * only after ensureThread passes.
     */
    private Intent mCachedIntent;

    public AppIntentDispatcher() {
        //register http
        registerHandler(HttpIntentHandler.FILTER, new HttpIntentHandler());
    }

    public boolean dispatch(Context context, String dataString){
        // Null and empty strings are rejected here, so Uri.parse never sees them.
        if(TextUtils.isEmpty(dataString)){
            return false;
        }
        return dispatch(context,Uri.parse(dataString));
    }

    public boolean dispatch(Context context, Uri data){
        if(data == null){
            return false;
        }
        return dispatch(context,new Intent(Intent.ACTION_VIEW,data));
    }

    @Override
    public boolean dispatch(Context context, Intent intent){
        return super.dispatch(context,intent);
    }

    public boolean accept(Context context, String dataString){
        if(TextUtils.isEmpty(dataString)){
            return false;
        }
        return accept(context,Uri.parse(dataString));
    }

    public boolean accept(Context context, Uri data){
        if(data == null){
            return false;
        }
        return accept(context,new Intent(Intent.ACTION_VIEW,data));
    }

    /**
     * 缓存只能在主线程操作
     */

    /**
     * 缓存当前的Intent，覆盖已缓存的Intent；Intent为空或没有data时不做任何操作
     * @param intent 需要缓存的内容
     */
    public void cacheIntent(Intent intent){
        ensureThread();
        if(intent != null && !TextUtils.isEmpty(intent.getDataString())){
            // The intent is cloned so that later changes the caller makes to its own intent do not
            // alter what gets dispatched.
            mCachedIntent = (Intent)intent.clone();
        }
    }

    /**
     * 分发已缓存的Intent并清空缓存
     * @param context
     */
    public void flushAllCacheIntent(Context context){
        ensureThread();
        if(mCachedIntent != null){
            dispatch(context,mCachedIntent);
            // The cache is cleared even when no handler accepted the intent, so a failed dispatch
            // is not retried.
            mCachedIntent = null;
        }
    }

    private void ensureThread(){
        // Compares loopers, so any thread other than the main one throws, even a thread that has
        // its own looper.
        if(Looper.myLooper() != Looper.getMainLooper()){
            throw new RuntimeException("Should not be called beyond main thread!");
        }
    }
}
