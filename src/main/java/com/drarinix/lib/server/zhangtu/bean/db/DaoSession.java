/*
 * Acts as one unit of work over the database. For each of the six entity types it clones the
 * DaoConfig built by DaoMaster, sets up an identity scope of the requested type on the clone,
 * builds the DAO from it, and registers the DAO under its entity class. All the DAOs share this
 * session and its SQLiteDatabase. With a scope other than None, repeated loads of one key within
 * the session return the same cached object until clear is called.
 */
package com.drarinix.lib.server.zhangtu.bean.db;

import android.database.sqlite.SQLiteDatabase;

import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.db.FavPoiDao;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.bean.db.FavTrip;
import com.drarinix.zhangtu.bean.db.FavTripDao;
import com.drarinix.zhangtu.bean.db.LikeInfo;
import com.drarinix.zhangtu.bean.db.LikeInfoDao;
import com.drarinix.zhangtu.bean.db.Region;
import com.drarinix.zhangtu.bean.db.RegionDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are the session's own config copies, whose identity scopes clear empties.
     */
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

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // initIdentityScope is applied to the clone, not to DaoMaster's map entry, so each session
        // sets up its own scope; a class missing from the map makes get return null and the clone
        // call throw.
        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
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

        // The DAOs are created only after every config has its scope, and each is bound to this
        // session.
        regionDao = new RegionDao(regionDaoConfig, this);
        favPoiDao = new FavPoiDao(favPoiDaoConfig, this);
        favTripDao = new FavTripDao(favTripDaoConfig, this);
        favRecordDao = new FavRecordDao(favRecordDaoConfig, this);
        favTopicDao = new FavTopicDao(favTopicDaoConfig, this);
        likeInfoDao = new LikeInfoDao(likeInfoDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic insert, update, delete and
        // load calls pick the DAO from the entity's class.
        registerDao(Region.class, regionDao);
        registerDao(FavPoi.class, favPoiDao);
        registerDao(FavTrip.class, favTripDao);
        registerDao(FavRecord.class, favRecordDao);
        registerDao(FavTopic.class, favTopicDao);
        registerDao(LikeInfo.class, likeInfoDao);
    }
    
    /**
     * Empties every DAO's identity scope, so later reads build fresh objects from the database
     * instead of returning cached ones; no rows are touched.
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
     * Each getter returns the single DAO instance this session built in its constructor.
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
