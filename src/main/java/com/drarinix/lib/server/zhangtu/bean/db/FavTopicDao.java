/*
 * Provides the greenDAO mapping between FavTopic objects and the FAV_TOPIC table, keyed by the
 * topic id string. createTable and dropTable manage the schema, bindValues copies an entity into a
 * statement's parameters, and readKey and both readEntity overloads read a cursor row back. All of
 * them rely on one layout, with TOPIC_ID, TOPIC_JSON, FAV_TIME, IS_FAV and IS_UP_SERVER at
 * positions 0 to 4, so a new column must take the same position everywhere.
 */
package com.drarinix.lib.server.zhangtu.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FAV_TOPIC".
*/
public class FavTopicDao extends AbstractDao<FavTopic, String> {

    public static final String TABLENAME = "FAV_TOPIC";

    /**
     * Properties of entity FavTopic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, and the boolean marks the primary key, which
         * is set only for Topic_id.
         */
        public final static Property Topic_id = new Property(0, String.class, "topic_id", true, "TOPIC_ID");
        public final static Property Topic_json = new Property(1, String.class, "topic_json", false, "TOPIC_JSON");
        public final static Property Fav_time = new Property(2, String.class, "fav_time", false, "FAV_TIME");
        public final static Property IsFav = new Property(3, Boolean.class, "isFav", false, "IS_FAV");
        public final static Property IsUpServer = new Property(4, Boolean.class, "isUpServer", false, "IS_UP_SERVER");
    }


    public FavTopicDao(DaoConfig config) {
        super(config);
    }
    
    public FavTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAV_TOPIC\" (" + //
                "\"TOPIC_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: Topic_id
                "\"TOPIC_JSON\" TEXT," + // 1: Topic_json
                "\"FAV_TIME\" TEXT," + // 2: Fav_time
                "\"IS_FAV\" INTEGER," + // 3: IsFav
                "\"IS_UP_SERVER\" INTEGER);"); // 4: IsUpServer
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAV_TOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FavTopic entity) {
        // A reused statement keeps its old bindings, so they are cleared before the null-skipping
        // binds below; any skipped parameter then binds NULL.
        stmt.clearBindings();
 
        String Topic_id = entity.getTopic_id();
        if (Topic_id != null) {
            // Position 1 is Topic_id; a null id leaves it NULL, which the NOT NULL primary key
            // rejects.
            stmt.bindString(1, Topic_id);
        }
 
        String Topic_json = entity.getTopic_json();
        if (Topic_json != null) {
            stmt.bindString(2, Topic_json);
        }
 
        String Fav_time = entity.getFav_time();
        if (Fav_time != null) {
            stmt.bindString(3, Fav_time);
        }
 
        Boolean IsFav = entity.getIsFav();
        if (IsFav != null) {
            // Flags become 1 or 0; for example, isFav false stores 0 and null stores NULL.
            stmt.bindLong(4, IsFav ? 1L: 0L);
        }
 
        Boolean IsUpServer = entity.getIsUpServer();
        if (IsUpServer != null) {
            stmt.bindLong(5, IsUpServer ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FavTopic readEntity(Cursor cursor, int offset) {
        // Any nonzero flag value, such as 1 or 2, reads as true, zero reads as false, and NULL
        // reads as null.
        FavTopic entity = new FavTopic( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Topic_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Topic_json
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Fav_time
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // IsFav
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // IsUpServer
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FavTopic entity, int offset) {
        // Refreshes an existing instance in place, setting each field even when its column is
        // NULL.
        entity.setTopic_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTopic_json(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFav_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsFav(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsUpServer(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected String updateKeyAfterInsert(FavTopic entity, long rowId) {
        // Returns the topic id, because the key is that string and not the rowid.
        return entity.getTopic_id();
    }
    
    @Override
    public String getKey(FavTopic entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getTopic_id();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update calls work on FavTopic rows.
        return true;
    }
    
}
