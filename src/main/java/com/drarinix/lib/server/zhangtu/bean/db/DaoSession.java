package com.drarinix.lib.server.zhangtu.bean.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.a.a_2;
import de.greenrobot.dao.c;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Holds one DAO per entity over one database; every DAO here needs a matching registration in
 * DaoMaster.
 */
public class DaoSession extends c {

    private final a_2 regionDaoConfig;
    private final a_2 favPoiDaoConfig;
    private final a_2 favTripDaoConfig;
    private final a_2 favRecordDaoConfig;
    private final a_2 favTopicDaoConfig;
    private final a_2 likeInfoDaoConfig;

    private final RegionDao regionDao;
    private final FavPoiDao favPoiDao;
    private final FavTripDao favTripDao;
    private final FavRecordDao favRecordDao;
    private final FavTopicDao favTopicDao;
    private final LikeInfoDao likeInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends de.greenrobot.dao.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // The config comes from the map DaoMaster filled; a DAO class absent from it yields null
        // and a NullPointerException here.
        regionDaoConfig = daoConfigMap.get(RegionDao.class).a();
        // The session's identity scope type is passed to each config.
        regionDaoConfig.a(type);

        favPoiDaoConfig = daoConfigMap.get(FavPoiDao.class).a();
        favPoiDaoConfig.a(type);

        favTripDaoConfig = daoConfigMap.get(FavTripDao.class).a();
        favTripDaoConfig.a(type);

        favRecordDaoConfig = daoConfigMap.get(FavRecordDao.class).a();
        favRecordDaoConfig.a(type);

        favTopicDaoConfig = daoConfigMap.get(FavTopicDao.class).a();
        favTopicDaoConfig.a(type);

        likeInfoDaoConfig = daoConfigMap.get(LikeInfoDao.class).a();
        likeInfoDaoConfig.a(type);

        // DAOs are built only after every config is set up, and each DAO receives this session.
        regionDao = new RegionDao(regionDaoConfig, this);
        favPoiDao = new FavPoiDao(favPoiDaoConfig, this);
        favTripDao = new FavTripDao(favTripDaoConfig, this);
        favRecordDao = new FavRecordDao(favRecordDaoConfig, this);
        favTopicDao = new FavTopicDao(favTopicDaoConfig, this);
        likeInfoDao = new LikeInfoDao(likeInfoDaoConfig, this);

        // Links each entity class to its DAO; an entity left out has no DAO in this session.
        registerDao(Region.class, regionDao);
        registerDao(FavPoi.class, favPoiDao);
        registerDao(FavTrip.class, favTripDao);
        registerDao(FavRecord.class, favRecordDao);
        registerDao(FavTopic.class, favTopicDao);
        registerDao(LikeInfo.class, likeInfoDao);
    }
    
    public void clear() {
        // The same chain runs on all six configs, so a new DAO needs a line here too.
        regionDaoConfig.b().a();
        favPoiDaoConfig.b().a();
        favTripDaoConfig.b().a();
        favRecordDaoConfig.b().a();
        favTopicDaoConfig.b().a();
        likeInfoDaoConfig.b().a();
    }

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
