/*
 * Maps Region entities to the REGION SQLite table for greenDAO, with the text column REGION_ID as
 * primary key. It creates and drops the table, binds the four string fields into a prepared
 * statement, and builds or refills entities from cursor rows. Key methods take the key straight
 * from the entity's region_id rather than from the SQLite row id.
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
 * DAO for table "REGION".
 */
public class RegionDao extends AbstractDao<Region, String> {

    public static final String TABLENAME = "REGION";

    /**
     * Properties of entity Region.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks region_id as the primary-key property, matching the PRIMARY KEY
         * column in createTable.
         */
        public final static Property Region_id = new Property(0, String.class, "region_id", true, "REGION_ID");
        public final static Property Region_name = new Property(1, String.class, "region_name", false, "REGION_NAME");
        public final static Property Upid = new Property(2, String.class, "upid", false, "UPID");
        public final static Property Level = new Property(3, String.class, "level", false, "LEVEL");
    }


    public RegionDao(DaoConfig config) {
        super(config);
    }
    
    public RegionDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REGION_ID is TEXT PRIMARY KEY NOT NULL, so a Region with a null region_id cannot be
        // inserted. All other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REGION\" (" + //
                "\"REGION_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: region_id
                "\"REGION_NAME\" TEXT," + // 1: region_name
                "\"UPID\" TEXT," + // 2: upid
                "\"LEVEL\" TEXT);"); // 3: level
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Region entity) {
        // Clearing first matters because null fields below are left unbound. Unbound parameters
        // are NULL, whereas a stale value from the previous entity would be written instead.
        stmt.clearBindings();
 
        // If region_id is null, parameter 1 stays unbound and the insert fails on the NOT NULL
        // constraint.
        String region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindString(1, region_id);
        }
 
        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(2, region_name);
        }
 
        // Parameters 3 and 4 hold UPID and LEVEL, following the column order of createTable.
        String upid = entity.getUpid();
        if (upid != null) {
            stmt.bindString(3, upid);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(4, level);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Region readEntity(Cursor cursor, int offset) {
        // Columns are offset, offset+1, offset+2 and offset+3 in constructor order. For example,
        // offset 4 reads columns 4 to 7.
        Region entity = new Region( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // region_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // region_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // upid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // level
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Region entity, int offset) {
        // Refills an existing instance, including its key, from the same four column positions.
        entity.setRegion_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRegion_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Region entity, long rowId) {
        // The key is the entity's own text id, so the numeric rowId is not needed and is not
        // stored.
        return entity.getRegion_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Region entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRegion_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
