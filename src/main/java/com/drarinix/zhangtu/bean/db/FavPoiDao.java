/*
 * Stores FavPoi objects in the SQLite table FAV_POI through greenDAO's AbstractDao. The base class
 * calls createTable and dropTable to manage the schema, calls bindValues to fill insert and update
 * statements, and calls the two readEntity forms to turn cursor rows back into objects. All of
 * these use one fixed column order, 0 to 9, shared by Properties, the CREATE TABLE text, the bind
 * indexes (each one higher) and the cursor offsets. A new column must therefore go at the same
 * position in all four places. The key type is Void, so there is no primary key, and the only
 * uniqueness rule is the index on ID plus SCENIC_OR_POI.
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
 * DAO for table "FAV_POI".
*/
public class FavPoiDao extends AbstractDao<FavPoi, Void> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "FAV_POI";

    /**
     * Properties of entity FavPoi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal read at offset + ordinal in readEntity. False
         * means the column is not a primary key, which is why the key type is Void.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Fav_time = new Property(2, String.class, "fav_time", false, "FAV_TIME");
        public final static Property Scenic_or_poi = new Property(3, String.class, "scenic_or_poi", false, "SCENIC_OR_POI");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property Star = new Property(6, String.class, "star", false, "STAR");
        public final static Property Img = new Property(7, String.class, "img", false, "IMG");
        /**
         * Stored as an INTEGER column, so reads and writes convert between Boolean and 0/1.
         */
        public final static Property IsFav = new Property(8, Boolean.class, "isFav", false, "IS_FAV");
        public final static Property IsUpServer = new Property(9, Boolean.class, "isUpServer", false, "IS_UP_SERVER");
    };


    public FavPoiDao(DaoConfig config) {
        super(config);
    }
    
    public FavPoiDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index statement. Calling with true on a
        // database that already has them then creates neither a second time.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAV_POI\" (" +
                "\"ID\" TEXT," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"FAV_TIME\" TEXT," + // 2: fav_time
                "\"SCENIC_OR_POI\" TEXT," + // 3: scenic_or_poi
                "\"TYPE\" TEXT," + // 4: type
                "\"ADDRESS\" TEXT," + // 5: address
                "\"STAR\" TEXT," + // 6: star
                "\"IMG\" TEXT," + // 7: img
                "\"IS_FAV\" INTEGER," + // 8: isFav
                "\"IS_UP_SERVER\" INTEGER);"); // 9: isUpServer
        // Uniqueness is on the pair, so one ID may appear once per SCENIC_OR_POI value. For
        // example, ("12","scenic") and ("12","poi") can coexist, but a second ("12","poi") insert
        // violates the index. SQLite treats NULLs as distinct here, so rows with a null ID never
        // collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint +"IDX_FAV_POI_ID_SCENIC_OR_POI ON FAV_POI" +
                " (\"ID\",\"SCENIC_OR_POI\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent. Dropping the table
        // also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAV_POI\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FavPoi entity) {
        // A compiled statement is reused across entities. Clearing it first makes every column
        // skipped below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so column ordinal 0 binds at index 1, and so on up
            // to ordinal 9 at index 10.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String fav_time = entity.getFav_time();
        if (fav_time != null) {
            stmt.bindString(3, fav_time);
        }
 
        String scenic_or_poi = entity.getScenic_or_poi();
        if (scenic_or_poi != null) {
            stmt.bindString(4, scenic_or_poi);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(7, star);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(8, img);
        }
 
        Boolean isFav = entity.getIsFav();
        if (isFav != null) {
            // True is written as 1 and false as 0. A null flag leaves the column NULL, which
            // readEntity turns back into null rather than false.
            stmt.bindLong(9, isFav ? 1L: 0L);
        }
 
        Boolean isUpServer = entity.getIsUpServer();
        if (isUpServer != null) {
            stmt.bindLong(10, isUpServer ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so this returns null for any row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public FavPoi readEntity(Cursor cursor, int offset) {
        // The offset is the cursor index of this table's first column, and column n is read at
        // offset + n. With offset 3, for example, id comes from column 3 and isUpServer from
        // column 12. Every field checks isNull first, so NULL columns become null fields rather
        // than empty strings or 0.
        FavPoi entity = new FavPoi(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fav_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scenic_or_poi
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // star
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // img
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isFav
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // isUpServer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FavPoi entity, int offset) {
        // Refills an existing instance in place, using the same column order and null handling as
        // the constructing form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFav_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScenic_or_poi(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The flag is true when the stored value is non-zero: 1 reads true, 0 reads false and NULL
        // reads null.
        entity.setIsFav(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsUpServer(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(FavPoi entity, long rowId) {
        // The entity has no key field, so the SQLite row id is not copied into it and null is
        // returned.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(FavPoi entity) {
        // Returns null for every entity because the key type is Void.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports FavPoi as updatable; it has a setter for each column, which the in-place
        // readEntity uses.
        return true;
    }
    
}
