/*
 * Maps LikeInfo entities to the LIKE_INFO SQLite table for greenDAO. It creates and drops the
 * table, binds an entity's two text fields into a prepared statement, and rebuilds entities from
 * cursor rows. The table has no primary key. A unique index over both columns keeps any (likeId,
 * likeType) pair from being stored twice. The key type is Void, so every key method returns null.
 */
package com.drarinix.zhangtu.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LIKE_INFO".
 */
public class LikeInfoDao extends AbstractDao<LikeInfo, Void> {

    public static final String TABLENAME = "LIKE_INFO";

    /**
     * Properties of entity LikeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LikeId = new Property(0, String.class, "likeId", false, "LIKE_ID");
        public final static Property LikeType = new Property(1, String.class, "likeType", false, "LIKE_TYPE");
    }


    public LikeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LikeInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // One prefix is shared by the table and the index, so both get IF NOT EXISTS together.
        // With false, calling this on an existing schema fails at the first statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIKE_INFO\" (" + //
                "\"LIKE_ID\" TEXT," + // 0: likeId
                "\"LIKE_TYPE\" TEXT);"); // 1: likeType
        // Inserting a row whose LIKE_ID and LIKE_TYPE both match an existing row raises a
        // constraint error. SQLite treats NULLs as distinct here, so rows with a null in either
        // column never collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LIKE_INFO_LIKE_ID_LIKE_TYPE ON LIKE_INFO" +
                " (\"LIKE_ID\",\"LIKE_TYPE\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIKE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LikeInfo entity) {
        // The statement is reused across entities and null fields are skipped below. Without
        // clearing, a null field would keep the value bound for the previous entity instead of
        // being written as NULL.
        stmt.clearBindings();
 
        String likeId = entity.getLikeId();
        if (likeId != null) {
            // Bind indexes are 1-based and follow the column order in createTable: 1 is LIKE_ID
            // and 2 is LIKE_TYPE.
            stmt.bindString(1, likeId);
        }
 
        String likeType = entity.getLikeType();
        if (likeType != null) {
            stmt.bindString(2, likeType);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LikeInfo readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset. Offset 0 reads column 0 as likeId and column 1 as
        // likeType, while offset 3 reads columns 3 and 4.
        LikeInfo entity = new LikeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // likeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // likeType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LikeInfo entity, int offset) {
        // Overwrites both fields of an existing instance in place, setting null where the column
        // is NULL.
        entity.setLikeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLikeType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(LikeInfo entity, long rowId) {
        // The SQLite row id is ignored because the entity has no key field to receive it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LikeInfo entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
