/*
 * greenDAO schema root for version 3: it creates or drops the six tables, registers their DAOs and
 * hands out DaoSession objects over one SQLiteDatabase. OpenHelper creates all tables for a new
 * database; DevOpenHelper handles a version raise by dropping and recreating everything, which
 * discards all stored favourites, likes and regions.
 */
package com.drarinix.zhangtu.bean.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version; raising it triggers onUpgrade on
     * existing databases.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, IF NOT EXISTS is added, so a repeated call on an existing database
        // does not fail.
        RegionDao.createTable(db, ifNotExists);
        FavPoiDao.createTable(db, ifNotExists);
        FavTripDao.createTable(db, ifNotExists);
        FavRecordDao.createTable(db, ifNotExists);
        FavTopicDao.createTable(db, ifNotExists);
        LikeInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        RegionDao.dropTable(db, ifExists);
        FavPoiDao.dropTable(db, ifExists);
        FavTripDao.dropTable(db, ifExists);
        FavRecordDao.dropTable(db, ifExists);
        FavTopicDao.dropTable(db, ifExists);
        LikeInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False here since onCreate runs only for a newly created database.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so tables missing from an older schema do not make the drop fail;
            // onCreate then rebuilds an empty schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap, which DaoSession later clones; a
        // table left out here has no config for sessions.
        registerDaoClass(RegionDao.class);
        registerDaoClass(FavPoiDao.class);
        registerDaoClass(FavTripDao.class);
        registerDaoClass(FavRecordDao.class);
        registerDaoClass(FavTopicDao.class);
        registerDaoClass(LikeInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per key, so load() returns the same object until
        // clear().
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
