/*
 * Stores and reads serialized response objects in the RspBizData table, keyed by a content id
 * string and an integer type, and runs each query in its own DBTask. The public save and get
 * methods fix the key for each response kind. Reads report through a BizCallback, while writes
 * report nothing back.
 */
package com.dorvotro.iotms.db;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.template.apptemplate.component.utils.LogUtils;
import com.template.apptemplate.service.BizCallback;
import com.template.apptemplate.service.BizResult;
import com.dorvotro.dao.RspBizData;
import com.dorvotro.dao.RspBizDataDao;
import com.dorvotro.iotms.application.CustomApplication;
import com.dorvotro.iotms.application.DbService;
import com.dorvotro.iotms.protocol.RspConfig;
import com.dorvotro.iotms.protocol.response.RspSiteList;
import com.dorvotro.iotms.utils.SerializationUtils;

import de.greenrobot.dao.query.Query;

import java.io.Serializable;

/**
 * @名称： db service
 */
public class DbBizService
{
    /**
     * Created on the first get() call and reused afterwards.
     */
    private static DbBizService mInstance = null;
    private static final String TAG = "DbBizService";
    /**
     * Set from the application object on the first get(), so it holds no activity.
     */
    private static Context mContext;

    private DbBizService()
    {
    }

    public static DbBizService get()
    {
        if (mInstance == null)
        {
            mInstance = new DbBizService();
            if (mContext == null)
            {
                mContext = CustomApplication.get();
            }
        }
        return mInstance;
    }

    /**
     * Looks up the one row matching content id and type on a background thread and reports a
     * BizResult whose id is businessId. Succeeded is true whenever a row exists, even if its data is
     * not an instance of rspClass; the data is then left unset.
     */
    public void getRspBizData(final Class rspClass, String contentId, final int type, int businessId, BizCallback callback)
    {
        new DBTask(callback)
        {
            @Override
            protected BizResult doInBackground(Void... params)
            {
                // The result starts as a failure carrying businessId, so a missing row or a failed
                // lookup reports succeed false with no data.
                BizResult bizResult = new BizResult(businessId);
                bizResult.setSucceed(false);
                Query<RspBizData> query =
                        ((RspBizDataDao) (DbService.getInstance()
                                .getNoteDao(RspBizData.class)))
                                .queryBuilder()
                                .where(RspBizDataDao.Properties.Content_id.eq(contentId),
                                        RspBizDataDao.Properties.Type.eq(type))
                                .build();
                RspBizData rspBizData = null;
                try {
                    rspBizData = query.unique();
                }catch (RuntimeException e){
                    LogUtils.i("DbService", "error: " + e.getMessage());
                }
                LogUtils.i("DbService", "rspBizData: " + rspBizData);
                if (rspBizData != null) {
                    bizResult.setSucceed(true);
                    LogUtils.d("not null", "not");
                    if (rspBizData.getData() != null){
                        LogUtils.d("not null", "not2");
                    }
                    // isInstance is false for null, so a payload that deserializes to null or to
                    // another type still leaves succeed true with no data.
                    Serializable pref = SerializationUtils.deserialize(rspBizData.getData());
                    if (rspClass.isInstance(pref))
                    {
                        bizResult.setData(pref);
                    }
                }

                return bizResult;
            }
        }.execute();
    }

    /**
     * Inserts the row, or replaces the one with the same content id and type (a unique index), on
     * a background thread with no callback. SQLite failures are only logged,
     * so the caller never learns of them.
     */
    private void saveRspBizData(@Nullable final String contentId,
        final int type,
        final Serializable serializable)
    {
        new DBTask()
        {
            @Override
            protected BizResult doInBackground(Void... params)
            {
                RspBizData data = new RspBizData(null, contentId, type, SerializationUtils.serialize(serializable));
                try{
                    DbService.getInstance().saveNote(data, RspBizData.class);
                }catch (SQLiteException e){
                    Log.e(TAG, "saveRspBizData e = " + e.getMessage());
                }
                // No callback was given, so DBTask drops this null result.
                return null;
            }
        }.execute();
    }

    public void saveRspConfigToDb(RspConfig rspConfig)
    {
        // The config is keyed by content id "101" and type 101, the same key getRspConfigFromDb
        // reads.
        saveRspBizData(String.valueOf(101), 101, rspConfig);
    }

    public void getRspConfigFromDb(BizCallback callback)
    {
        // The result id is 102, the same id getRspSiteList reports, so a callback that receives
        // both must tell them apart by the data's type.
        getRspBizData(RspConfig.class, String.valueOf(101),
                101, 102, callback);
    }

    public void saveRspSiteList(RspSiteList rspSiteList){
        // The site list uses content id "102" and type 102, a separate row from the config.
        saveRspBizData(String.valueOf(102), 102, rspSiteList);
    }

    public void getRspSiteList(BizCallback callback) {
        getRspBizData(RspSiteList.class, String.valueOf(102),
                102, 102, callback);
    }
}
