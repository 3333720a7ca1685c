/*
 * Stores FavTopic objects in the SQLite table FAV_TOPIC through greenDAO, keyed by the text column
 * TOPIC_ID. Writes go through bindValues, which binds fields to statement indexes 1 to 5. Reads go
 * through readKey and readEntity, which take cursor columns offset + 0 to offset + 4. Both follow
 * the order in Properties and the CREATE TABLE text. Boolean flags are kept as 0/1 integers and
 * may be NULL.
 */
package com.drarinix.zhangtu.bean.db;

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
         * True marks the primary key, consistent with the String key type and the PRIMARY KEY NOT
         * NULL column.
         */
        public final static Property Topic_id = new Property(0, String.class, "topic_id", true, "TOPIC_ID");
        public final static Property Topic_json = new Property(1, String.class, "topic_json", false, "TOPIC_JSON");
        public final static Property Fav_time = new Property(2, String.class, "fav_time", false, "FAV_TIME");
        public final static Property IsFav = new Property(3, Boolean.class, "isFav", false, "IS_FAV");
        public final static Property IsUpServer = new Property(4, Boolean.class, "isUpServer", false, "IS_UP_SERVER");
    };


    public FavTopicDao(DaoConfig config) {
        super(config);
    }
    
    public FavTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TOPIC_ID is not generated by SQLite, so the caller sets it. A row with a null topic_id
        // leaves parameter 1 unbound, which fails NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FAV_TOPIC\" (" +
                "\"TOPIC_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: topic_id
                "\"TOPIC_JSON\" TEXT," + // 1: topic_json
                "\"FAV_TIME\" TEXT," + // 2: fav_time
                "\"IS_FAV\" INTEGER," + // 3: isFav
                "\"IS_UP_SERVER\" INTEGER);"); // 4: isUpServer
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAV_TOPIC\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FavTopic entity) {
        // Clearing first matters because the statement is reused. Without it, a null field skipped
        // below would keep the previous entity's bound value.
        stmt.clearBindings();
 
        String topic_id = entity.getTopic_id();
        if (topic_id != null) {
            // Column ordinal 0 maps to parameter index 1.
            stmt.bindString(1, topic_id);
        }
 
        String topic_json = entity.getTopic_json();
        if (topic_json != null) {
            stmt.bindString(2, topic_json);
        }
 
        String fav_time = entity.getFav_time();
        if (fav_time != null) {
            stmt.bindString(3, fav_time);
        }
 
        Boolean isFav = entity.getIsFav();
        if (isFav != null) {
            // true becomes 1 and false becomes 0; null is left as NULL.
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
        // Reads just the key column at offset + 0, without building a FavTopic.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FavTopic readEntity(Cursor cursor, int offset) {
        // Column n is read at offset + n. With offset 0 this is columns 0 to 4, and with offset 5
        // it is columns 5 to 9.
        FavTopic entity = new FavTopic(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // topic_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // topic_json
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fav_time
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isFav
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // isUpServer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FavTopic entity, int offset) {
        // Fills an existing instance via setters, using the same order and null handling as the
        // constructing form.
        entity.setTopic_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTopic_json(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFav_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsFav(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsUpServer(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(FavTopic entity, long rowId) {
        // The key is the entity's own string, so the SQLite rowId argument is not used.
        return entity.getTopic_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FavTopic entity) {
        // A null entity yields a null key rather than an exception.
        return (entity != null) ? entity.getTopic_id() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
