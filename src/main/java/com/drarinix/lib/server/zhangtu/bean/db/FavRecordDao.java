/*
 * Maps FavRecord objects to the FAV_RECORD table through greenDAO, keyed by the record id string
 * rather than the SQLite rowid. The static methods manage the schema, bindValues writes an entity
 * into a prepared statement, and readKey and the readEntity overloads rebuild keys and objects
 * from a cursor. Column position is the shared contract: the Property ordinal, the CREATE TABLE
 * order, the bind index minus one and the cursor offset must all agree.
 */
package com.drarinix.lib.server.zhangtu.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drarinix.zhangtu.bean.db.FavRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FAV_RECORD".
*/
public class FavRecordDao extends AbstractDao<FavRecord, String> {

    public static final String TABLENAME = "FAV_RECORD";

    /**
     * Properties of entity FavRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give each column's position, and only Record_id is flagged as the
         * primary key.
         */
        public final static Property Record_id = new Property(0, String.class, "record_id", true, "RECORD_ID");
        public final static Property Record_json = new Property(1, String.class, "record_json", false, "RECORD_JSON");
        public final static Property Fav_time = new Property(2, String.class, "fav_time", false, "FAV_TIME");
        public final static Property IsFav = new Property(3, Boolean.class, "isFav", false, "IS_FAV");
        public final static Property IsUpServer = new Property(4, Boolean.class, "isUpServer", false, "IS_UP_SERVER");
    }


    public FavRecordDao(DaoConfig config) {
        super(config);
    }
    
    public FavRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The booleans are stored as INTEGER columns, and the id is a NOT NULL text key.
        db.execSQL("CREATE TABLE " + constraint + "\"FAV_RECORD\" (" + //
                "\"RECORD_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: Record_id
                "\"RECORD_JSON\" TEXT," + // 1: Record_json
                "\"FAV_TIME\" TEXT," + // 2: Fav_time
                "\"IS_FAV\" INTEGER," + // 3: IsFav
                "\"IS_UP_SERVER\" INTEGER);"); // 4: IsUpServer
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAV_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FavRecord entity) {
        // Bindings are cleared first because the statement may be reused and null fields are
        // skipped below; without this, a null field would keep the previous entity's value instead
        // of NULL.
        stmt.clearBindings();
 
        String Record_id = entity.getRecord_id();
        if (Record_id != null) {
            // Bind indexes are 1-based, one above the Property ordinal; a null id stays unbound
            // and becomes NULL, which the NOT NULL key rejects on insert.
            stmt.bindString(1, Record_id);
        }
 
        String Record_json = entity.getRecord_json();
        if (Record_json != null) {
            stmt.bindString(2, Record_json);
        }
 
        String Fav_time = entity.getFav_time();
        if (Fav_time != null) {
            stmt.bindString(3, Fav_time);
        }
 
        Boolean IsFav = entity.getIsFav();
        if (IsFav != null) {
            // true is written as 1 and false as 0, while null leaves the column NULL.
            stmt.bindLong(4, IsFav ? 1L: 0L);
        }
 
        Boolean IsUpServer = entity.getIsUpServer();
        if (IsUpServer != null) {
            stmt.bindLong(5, IsUpServer ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FavRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the FavRecord constructor order; a flag column holding 1 gives true, 0
        // gives false and NULL gives null.
        FavRecord entity = new FavRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Record_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Record_json
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Fav_time
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // IsFav
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // IsUpServer
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FavRecord entity, int offset) {
        // Overwrites every field of an existing object, writing null for each NULL column.
        entity.setRecord_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRecord_json(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFav_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsFav(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsUpServer(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected String updateKeyAfterInsert(FavRecord entity, long rowId) {
        // The key is the record id string, so the SQLite rowId is ignored.
        return entity.getRecord_id();
    }
    
    @Override
    public String getKey(FavRecord entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRecord_id();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Allows update calls on FavRecord entities.
        return true;
    }
    
}
