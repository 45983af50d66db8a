/*
 * Singleton around the app's shared greenDAO session for loading, querying, saving and deleting
 * entities. Each method looks up a DAO through getNoteDao, and it only maps RspBizData. For any
 * other class, lookups return null, saveNote returns -1 and the other methods do nothing.
 */
package com.dorvotro.iotms.application;

import android.content.Context;

import com.dorvotro.dao.DaoSession;
import com.dorvotro.dao.RspBizData;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class DbService {

    private static final String TAG = "DbService";

    private static Context appContext;

    private static DbService instance;

    private DaoSession mDaoSession;

    private DbService() {
    }

    /**
     * On first use it takes the context from CustomApplication.get(), so the application must
     * already be created.
     */
    public static DbService getInstance() {

        if (instance == null) {
            instance = new DbService();

            if (appContext == null) {
                appContext = CustomApplication.get();
            }

            instance.mDaoSession = CustomApplication.getDaoSession(appContext);
        }

        return instance;
    }


    /**
     * 查询数据
     *
     * @param id    参数固定
     * @param clazz 指定DAO
     * @param <T>   指定操作的数据类型
     * @return 指定数据类型
     */
    public <T, K> T loadNote(K id, Class<T> clazz) {
        T note = null;
        AbstractDao dao = getNoteDao(clazz);

        if (dao != null) {
            note = (T) dao.load(id);
        }

        return note;
    }


    /**
     * Reads the session through the static instance, which is this same object once getInstance
     * has run.
     */
    public <T> AbstractDao getNoteDao(Class<T> clazz) {
        AbstractDao dao = null;
        if (instance.mDaoSession == null) {
            return dao;
        }

        if (clazz == RspBizData.class) {
            dao = instance.mDaoSession.getRspBizDataDao();
        }

        return dao;
    }

    /**
     * 查询所有
     *
     * @param clazz 指定DAO
     * @param <T>   指定操作的数据类型
     * @return 指定数据类型
     */
    public <T> List<T> loadAllBizData(Class<T> clazz) {
        List<T> list = null;
        AbstractDao dao = getNoteDao(clazz);

        if (dao != null) {
            // Null means no DAO for the class; a table that exists but has no rows gives an empty
            // list.
            list = dao.loadAll();
        }

        return list;
    }

    /**
     * 按where子句查询
     *
     * @param clazz   指定DAO
     * @param where   where子句（包含占位符?，并指定查询参数）
     * @param <T>     指定操作的数据类型
     * @param strings 参数值
     * @return 指定数据类型
     */
    public <T> List<T> queryNote(Class<T> clazz, String where, String... strings) {
        List<T> list = null;
        AbstractDao dao = getNoteDao(clazz);

        if (dao != null) {
            // The where text is added after the DAO's select, and each ? is bound in order to the
            // next string argument.
            list = dao.queryRaw(where, strings);
        }

        return list;
    }


    /**
     * 保存
     */
    public <T> long saveNote(T note, Class<T> clazz) {
        // -1 marks an unsupported class; otherwise insertOrReplace returns the row id.
        long id = -1;
        AbstractDao dao;
        dao = getNoteDao(clazz);

        if (dao != null) {
            id = dao.insertOrReplace(note);
        }

        return id;
    }

    /**
     * 保存数据
     */
    public <T> void saveNoteLists(final List<T> noteList, Class<T> clazz) {

        // Null or empty lists return before any DAO or transaction is opened.
        if (noteList == null || noteList.isEmpty()) {
            return;
        }

        final AbstractDao dao = getNoteDao(clazz);

        if (dao != null) {
            // All inserts run in one transaction, so a thrown insert rolls back the whole batch
            // instead of saving part of it.
            dao.getSession().runInTx(() -> {
                for (int i = 0; i < noteList.size(); i++) {
                    T note = noteList.get(i);
                    dao.insertOrReplace(note);
                }

            });
        }

    }

    /**
     * 删除所有数据
     */
    public <T> void deleteAllNote(Class<T> clazz) {

        AbstractDao dao = getNoteDao(clazz);
        if (dao != null) {
            dao.deleteAll();
        }
    }


    /**
     * 根据id删除数据
     */
    public <T> void deleteNote(long id, Class<T> clazz) {

        AbstractDao dao = getNoteDao(clazz);
        if (dao != null) {
            dao.deleteByKey(id);
        }
    }


    /**
     * 根据对象删除
     */
    public <T> void deleteNote(T note, Class<T> clazz) {

        AbstractDao dao = getNoteDao(clazz);
        if (dao != null) {
            dao.delete(note);
        }
    }


    /**
     * 删除指定id的所有
     */
    public <T> void deleteNoteByIds(List<Long> idlists, Class<T> clazz) {

        AbstractDao dao = getNoteDao(clazz);
        if (dao != null) {
            // Deletes every listed key inside a single transaction.
            dao.deleteByKeyInTx(idlists);
        }
    }

}
