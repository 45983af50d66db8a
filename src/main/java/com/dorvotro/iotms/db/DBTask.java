/*
 * Base for one-off background jobs that produce a BizResult: a subclass supplies doInBackground,
 * and onPostExecute passes the result to an optional callback on the main thread. A null result is
 * replaced by a BizResult with id -1, and delivery is dropped when the callback is a BaseFragment
 * that reports it is not alive.
 */
package com.dorvotro.iotms.db;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.template.apptemplate.component.utils.LogUtils;
import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.iotms.common.BaseFragment;

public abstract class DBTask extends AsyncTask<Void, Integer, BizResult>
{
    private static final String TAG = "DBTask";
    private Context mContext;

    /**
     * Stays null for the no-argument constructor, and then every result is discarded.
     */
    private BizCallback mCallback = null;

    public DBTask(@Nullable BizCallback callback)
    {
        this.mCallback = callback;
    }

    public DBTask(@NonNull Context context, @Nullable BizCallback callback)
    {
        this.mContext = context;
        this.mCallback = callback;
    }

    public DBTask()
    {

    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected void onProgressUpdate(Integer... progress)
    {
    }

    @Override
    protected void onPostExecute(BizResult bizResult)
    {
        if (mCallback != null)
        {
            if (bizResult == null)
            {
                bizResult = new BizResult(-1);
            }

            if (mCallback instanceof BaseFragment && !((BaseFragment) mCallback).isAlive())
            {
                LogUtils.e(TAG, "onPostExecute().Callback is BaseFragment, but not alive,return.");
                return;
            }

            mCallback.onBizResult(bizResult);
        }
    }
}
