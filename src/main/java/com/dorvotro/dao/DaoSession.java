/*
 * Gives each session its own RspBizDataDao built on a cloned config, so the identity scope chosen
 * for the session caches entities apart from other sessions; clear empties that cache without
 * touching the database.
 */
package com.dorvotro.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final RspBizDataDao rspBizDataDao;

    private final DaoConfig rspBizDataDaoConfig;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the shared config held in DaoMaster's map.
        rspBizDataDaoConfig = daoConfigMap.get(RspBizDataDao.class).clone();
        rspBizDataDaoConfig.initIdentityScope(type);

        rspBizDataDao = new RspBizDataDao(rspBizDataDaoConfig, this);

        registerDao(RspBizData.class, rspBizDataDao);
    }
    
    public void clear() {
        rspBizDataDaoConfig.getIdentityScope().clear();
    }

    public RspBizDataDao getRspBizDataDao() {
        return rspBizDataDao;
    }

}
