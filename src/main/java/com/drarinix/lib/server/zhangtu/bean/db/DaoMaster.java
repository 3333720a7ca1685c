/*
 * Serves as the greenDAO entry point for the local database. The static helpers create or drop the
 * six tables, OpenHelper opens the file at SCHEMA_VERSION, and the constructor registers the six
 * DAO classes so that each DaoSession can find their configs. Callers open a SQLiteDatabase
 * through an OpenHelper subclass, wrap it in a DaoMaster, then call newSession to reach the DAOs.
 * The table list and the registered class list name the same DAOs in the same order and must stay
 * in step.
 */
package com.drarinix.lib.server.zhangtu.bean.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drarinix.zhangtu.bean.db.FavPoiDao;
import com.drarinix.zhangtu.bean.db.FavTripDao;
import com.drarinix.zhangtu.bean.db.LikeInfoDao;
import com.drarinix.zhangtu.bean.db.RegionDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed to both SQLiteOpenHelper and the base class; raising it makes
     * SQLiteOpenHelper run onUpgrade on an existing database file.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, an existing table makes execSQL throw, so false suits only a new
        // database, as in onCreate.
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
    
    /**
     * Leaves onUpgrade to subclasses, since SQLiteOpenHelper declares it abstract.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops the tables before recreating them, because onCreate passes false and would
            // fail on tables still present; every stored row is lost on each upgrade.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Registers each DAO class so that daoConfigMap holds one config per class; DaoSession reads
     * these entries by class and clones them.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(RegionDao.class);
        registerDaoClass(FavPoiDao.class);
        registerDaoClass(FavTripDao.class);
        registerDaoClass(FavRecordDao.class);
        registerDaoClass(FavTopicDao.class);
        registerDaoClass(LikeInfoDao.class);
    }
    
    /**
     * Defaults to a session-scoped identity cache.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
