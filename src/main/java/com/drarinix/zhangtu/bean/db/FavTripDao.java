/*
 * Stores FavTrip objects in the SQLite table FAV_TRIP through greenDAO, keyed by the text column
 * TRIP_ID. AbstractDao uses bindValues to write a trip, binding each field to a 1-based statement
 * index. It uses readKey and the two readEntity forms to read columns offset + 0 through offset +
 * 4. The Properties ordinals, the CREATE TABLE text, the bind indexes and the cursor offsets all
 * share one column order. Flags are stored as 0/1 integers or NULL.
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
 * DAO for table "FAV_TRIP".
*/
public class FavTripDao extends AbstractDao<FavTrip, String> {

    public static final String TABLENAME = "FAV_TRIP";

    /**
     * Properties of entity FavTrip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * True marks the primary key, agreeing with the String key type and the PRIMARY KEY NOT
         * NULL column.
         */
        public final static Property Trip_id = new Property(0, String.class, "trip_id", true, "TRIP_ID");
        public final static Property Trip_json = new Property(1, String.class, "trip_json", false, "TRIP_JSON");
        public final static Property Fav_time = new Property(2, String.class, "fav_time", false, "FAV_TIME");
        public final static Property IsFav = new Property(3, Boolean.class, "isFav", false, "IS_FAV");
        public final static Property IsUpServer = new Property(4, Boolean.class, "isUpServer", false, "IS_UP_SERVER");
    };


    public FavTripDao(DaoConfig config) {
        super(config);
    }
    
    public FavTripDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TRIP_ID comes from the caller rather than from SQLite, so it must be set before insert.
        // A null trip_id stays unbound and the NOT NULL constraint rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"FAV_TRIP\" (" +
                "\"TRIP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: trip_id
                "\"TRIP_JSON\" TEXT," + // 1: trip_json
                "\"FAV_TIME\" TEXT," + // 2: fav_time
                "\"IS_FAV\" INTEGER," + // 3: isFav
                "\"IS_UP_SERVER\" INTEGER);"); // 4: isUpServer
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAV_TRIP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FavTrip entity) {
        // The statement is reused across entities. Clearing it makes each null field skipped below
        // bind as NULL instead of the prior entity's value.
        stmt.clearBindings();
 
        String trip_id = entity.getTrip_id();
        if (trip_id != null) {
            // Parameter index is column ordinal plus one, so trip_id at ordinal 0 binds at 1.
            stmt.bindString(1, trip_id);
        }
 
        String trip_json = entity.getTrip_json();
        if (trip_json != null) {
            stmt.bindString(2, trip_json);
        }
 
        String fav_time = entity.getFav_time();
        if (fav_time != null) {
            stmt.bindString(3, fav_time);
        }
 
        Boolean isFav = entity.getIsFav();
        if (isFav != null) {
            // Stored as 1 or 0; a null flag leaves the column NULL.
            stmt.bindLong(4, isFav ? 1L: 0L);
        }
 
        Boolean isUpServer = entity.getIsUpServer();
        if (isUpServer != null) {
            stmt.bindLong(5, isUpServer ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read, so no FavTrip is created.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FavTrip readEntity(Cursor cursor, int offset) {
        // Column n comes from offset + n. With offset 4, for example, trip_id is cursor column 4
        // and isUpServer is column 8.
        FavTrip entity = new FavTrip(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // trip_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trip_json
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fav_time
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isFav
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // isUpServer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FavTrip entity, int offset) {
        // Writes the same columns into an existing instance through its setters, in the same order
        // as the constructing form.
        entity.setTrip_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTrip_json(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFav_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsFav(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsUpServer(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(FavTrip entity, long rowId) {
        // The key is the caller's trip_id string, so the rowId argument is not used.
        return entity.getTrip_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FavTrip entity) {
        // Null in gives null out, with no exception.
        return (entity != null) ? entity.getTrip_id() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
