/*
 * Maps RspBizData entities to rows of RSP_BIZ_DATA: an auto-increment key, a content id, a type
 * and a blob. DaoMaster calls createTable and dropTable statically. The base DAO calls the
 * overridden hooks: bindValues fills insert and update statements, readKey and readEntity turn
 * cursor rows back into entities, and updateKeyAfterInsert stores the new row id. The Properties
 * ordinals fix the column order, and every bind index and cursor offset below must match it.
 */
package com.dorvotro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RSP_BIZ_DATA".
*/
public class RspBizDataDao extends AbstractDao<RspBizData, Long> {

    public static final String TABLENAME = "RSP_BIZ_DATA";

    /**
     * Properties of entity RspBizData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets used in readEntity; bind indices are one higher
         * because SQLite binding is 1-based.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content_id = new Property(1, String.class, "content_id", false, "CONTENT_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Data = new Property(3, byte[].class, "data", false, "DATA");
    }


    public RspBizDataDao(DaoConfig config) {
        super(config);
    }
    
    public RspBizDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // One prefix guards both the table and its index, so a repeated call with true leaves both
        // in place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on CONTENT_ID plus TYPE allows at most one row per pair, so a second
        // insert of the same pair fails; SQLite treats NULLs as distinct, so rows with a null in
        // either column are not limited.
        db.execSQL("CREATE TABLE " + constraint + "\"RSP_BIZ_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT_ID\" TEXT," + // 1: content_id
                "\"TYPE\" INTEGER," + // 2: type
                "\"DATA\" BLOB);"); // 3: data
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RSP_BIZ_DATA_CONTENT_ID_TYPE " +
                "ON RSP_BIZ_DATA" +
                " (\"CONTENT_ID\",\"TYPE\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RSP_BIZ_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RspBizData entity) {
        // The statement is reused and null fields are skipped rather than bound, so clearing stops
        // a previous entity's value from leaking in; a skipped column is stored as NULL, and a
        // null id gets the next autoincrement key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content_id = entity.getContent_id();
        if (content_id != null) {
            stmt.bindString(2, content_id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(4, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column within the cursor row; the key is that
        // first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RspBizData readEntity(Cursor cursor, int offset) {
        RspBizData entity = new RspBizData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3) // data
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RspBizData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
     }
    
    @Override
    protected Long updateKeyAfterInsert(RspBizData entity, long rowId) {
        // Writing the returned row id back keeps the entity's id in step with its key in the
        // identity scope after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RspBizData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
