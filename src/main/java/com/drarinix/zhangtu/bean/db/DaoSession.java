package com.drarinix.zhangtu.bean.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.a.a_2;
import de.greenrobot.dao.c;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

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

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends de.greenrobot.dao.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);

        // Map.get returns null for a DAO class not registered in DaoMaster, so the chained call
        // throws NullPointerException.
        regionDaoConfig = daoConfigMap.get(RegionDao.class).a();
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

        // The DAOs are built only after every config has been prepared with the session's identity
        // scope type.
        regionDao = new RegionDao(regionDaoConfig, this);
        favPoiDao = new FavPoiDao(favPoiDaoConfig, this);
        favTripDao = new FavTripDao(favTripDaoConfig, this);
        favRecordDao = new FavRecordDao(favRecordDaoConfig, this);
        favTopicDao = new FavTopicDao(favTopicDaoConfig, this);
        likeInfoDao = new LikeInfoDao(likeInfoDaoConfig, this);

        // Registers each entity class against its DAO in this session.
        registerDao(Region.class, regionDao);
        registerDao(FavPoi.class, favPoiDao);
        registerDao(FavTrip.class, favTripDao);
        registerDao(FavRecord.class, favRecordDao);
        registerDao(FavTopic.class, favTopicDao);
        registerDao(LikeInfo.class, likeInfoDao);
    }
    
    public void clear() {
        // Applies the same call to all six configs. Adding a DAO means adding a line here as well
        // as a field, constructor step and getter.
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
