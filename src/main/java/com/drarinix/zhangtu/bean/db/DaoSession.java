/*
 * Per-session container that builds one DAO per table from the master's shared configs and exposes
 * them through getters. Each config is cloned before its identity scope is set, so caches of
 * loaded entities belong to this session alone and sessions opened with different scope types do
 * not interfere. clear() empties those caches without touching the database.
 */
package com.drarinix.zhangtu.bean.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig regionDaoConfig;
    private final DaoConfig favPoiDaoConfig;
    private final DaoConfig favTripDaoConfig;
    private final DaoConfig favRecordDaoConfig;
    private final DaoConfig favTopicDaoConfig;
    private final DaoConfig likeInfoDaoConfig;

    private final RegionDao regionDao;
    private final FavPoiDao favPoiDao;
    private final FavTripDao favTripDao;
    private final FavRecordDao favRecordDao;
    private final FavTopicDao favTopicDao;
    private final LikeInfoDao likeInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // daoConfigMap.get returns null for a DAO class the master did not register, and clone()
        // would then throw; the six entries here match DaoMaster's constructor.
        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        // The scope type decides whether loaded entities are cached per key in this session.
        regionDaoConfig.initIdentityScope(type);

        favPoiDaoConfig = daoConfigMap.get(FavPoiDao.class).clone();
        favPoiDaoConfig.initIdentityScope(type);

        favTripDaoConfig = daoConfigMap.get(FavTripDao.class).clone();
        favTripDaoConfig.initIdentityScope(type);

        favRecordDaoConfig = daoConfigMap.get(FavRecordDao.class).clone();
        favRecordDaoConfig.initIdentityScope(type);

        favTopicDaoConfig = daoConfigMap.get(FavTopicDao.class).clone();
        favTopicDaoConfig.initIdentityScope(type);

        likeInfoDaoConfig = daoConfigMap.get(LikeInfoDao.class).clone();
        likeInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready; each receives this session as its
        // owner.
        regionDao = new RegionDao(regionDaoConfig, this);
        favPoiDao = new FavPoiDao(favPoiDaoConfig, this);
        favTripDao = new FavTripDao(favTripDaoConfig, this);
        favRecordDao = new FavRecordDao(favRecordDaoConfig, this);
        favTopicDao = new FavTopicDao(favTopicDaoConfig, this);
        likeInfoDao = new LikeInfoDao(likeInfoDaoConfig, this);

        // Registration maps entity classes to DAOs so the generic session methods such as
        // insert(entity) or load(Class, key) reach the right table.
        registerDao(Region.class, regionDao);
        registerDao(FavPoi.class, favPoiDao);
        registerDao(FavTrip.class, favTripDao);
        registerDao(FavRecord.class, favRecordDao);
        registerDao(FavTopic.class, favTopicDao);
        registerDao(LikeInfo.class, likeInfoDao);
    }
    
    /**
     * Only drops cached entity objects; rows stay, and later loads read fresh objects from the
     * database.
     */
    public void clear() {
        regionDaoConfig.getIdentityScope().clear();
        favPoiDaoConfig.getIdentityScope().clear();
        favTripDaoConfig.getIdentityScope().clear();
        favRecordDaoConfig.getIdentityScope().clear();
        favTopicDaoConfig.getIdentityScope().clear();
        likeInfoDaoConfig.getIdentityScope().clear();
    }

    /**
     * Getters return the same DAO instance for the session's whole lifetime.
     */
    public RegionDao getRegionDao() {
        return regionDao;
    }

    public FavPoiDao getFavPoiDao() {
        return favPoiDao;
    }

    public FavTripDao getFavTripDao() {
        return favTripDao;
    }

    public FavRecordDao getFavRecordDao() {
        return favRecordDao;
    }

    public FavTopicDao getFavTopicDao() {
        return favTopicDao;
    }

    public LikeInfoDao getLikeInfoDao() {
        return likeInfoDao;
    }

}
