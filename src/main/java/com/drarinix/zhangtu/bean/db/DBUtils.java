/*
 * Static helpers over the greenDAO session from AppContext, covering region lookups, like records
 * and four favourite tables (POIs, trips, records, topics). Each favourite row carries two flags,
 * IsFav and IsUpServer, and the insertFav methods act as toggles that move a row between pending
 * add (fav, not uploaded), pending delete (not fav, uploaded) and settled (fav, uploaded). The
 * getNeedUp queries read those flags to build what a sync must send, while the getXxxFav lists
 * show only rows whose IsFav is true. Each favourite toggle first removes the cached "favorite"
 * entry.
 */
package com.drarinix.zhangtu.bean.db;

import android.content.Context;
import android.text.TextUtils;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.AppContext;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class DBUtils {

	/**
	 * 根据父地区id获取子地区列表
	 * 
	 * @param context
	 * @param parentId
	 * @return
	 */
	public static List<Region> getRegionsByParentId(Context context,
			String parentId) {
		QueryBuilder<Region> qb = AppContext.getDaoSession(context)
				.getRegionDao().queryBuilder();

		// Children are matched on Upid by equality, so only direct children come back, not deeper
		// levels.
		qb.where(RegionDao.Properties.Upid.eq(parentId));
		// 按ID排序
		qb.orderAsc(RegionDao.Properties.Region_id);

		// An unknown parentId yields an empty list, not null.
		return qb.list();
	}

	/**
	 * 根据地区id获取地区信息
	 * 
	 * @param context
	 * @param regionId
	 * @return
	 */
	public static Region getRegionById(Context context, String regionId) {

		// load() goes by primary key and returns null when no row has that id; with an identity
		// scope it may return the session's cached instance.
		Region region = AppContext.getDaoSession(context)
				.getRegionDao().load(regionId);

		return region;
	}
	public static void addLikeInfo(Context context,LikeInfo likeInfo){
		// insertOrReplace overwrites any row with the same primary key instead of failing.
		AppContext.getDaoSession(context).getLikeInfoDao().insertOrReplace(likeInfo);
	}
	
	public static void deleteLikeInfo(Context context,LikeInfo likeInfo){
		// Deletes by LikeId plus LikeType, not by key, so every matching row goes; entity objects
		// already cached in the session are not detached and can still be returned by load().
		AppContext.getDaoSession(context).getLikeInfoDao()
		.queryBuilder()
		.where(
				LikeInfoDao.Properties.LikeId.eq(likeInfo.getLikeId()),
				new WhereCondition[]{LikeInfoDao.Properties.LikeType.eq(likeInfo.getLikeType())})
				.buildDelete().executeDeleteWithoutDetachingEntities();
	}
	
	public static void deleteAllLikeInfo(Context context){
		AppContext.getDaoSession(context).getLikeInfoDao().deleteAll();
	}
	
	public static boolean isLiked(Context context,String likeId,String likeType){
		// A null or empty likeId counts as not liked without querying the database.
		if(TextUtils.isEmpty(likeId)){
			return false;
		}
		QueryBuilder<LikeInfo> qb = AppContext.getDaoSession(context)
				.getLikeInfoDao().queryBuilder();
		qb.where(
				LikeInfoDao.Properties.LikeId.eq(likeId),new WhereCondition[]{LikeInfoDao.Properties.LikeType.eq(likeType)});
		// unique() returns null for no match and throws if two or more rows share this id and
		// type.
		LikeInfo likeInfo = qb.unique();
		if(likeInfo!=null){
			return true;
		}else{
			return false;
		}
	}

	
	/**
	 * 获取收藏的景点
	 * @param context
	 * @return
	 */
	public static List<FavPoi> getPoiFav(Context context) {
		QueryBuilder<FavPoi> qb = AppContext.getDaoSession(context)
				.getFavPoiDao().queryBuilder();

		// Only IsFav rows are listed, so rows toggled off but still awaiting a server delete stay
		// hidden; newest Fav_time comes first.
		qb.where(FavPoiDao.Properties.IsFav.eq(new Boolean(true))).orderDesc(FavPoiDao.Properties.Fav_time); //逆序

		return qb.list();
	}
	
	/**
	 * 插入景点的记录
	 * @param context
	 * @param favPoi
	 * @return 执行之后是否收藏成功的状态
	 */
	public static boolean insertFavPoi(Context context,FavPoi favPoi){
		CacheManager.remove("favorite"); // a favourites sync still due would write back the list from before this change
		FavPoiDao dao = AppContext.getDaoSession(context).getFavPoiDao();
		QueryBuilder<FavPoi> qb = dao.queryBuilder();
		// Identity is id plus Scenic_or_poi, so the same id under different type values gives
		// separate rows.
		qb.where(FavPoiDao.Properties.Id.eq(favPoi.getId()),new WhereCondition[]{FavPoiDao.Properties.Scenic_or_poi.eq(favPoi.getScenic_or_poi())});
		FavPoi result = qb.unique();
		// Not seen before: stored as a pending add and reported as favourited.
		if(result==null){
			favPoi.setIsFav(true);
			favPoi.setIsUpServer(false);
			dao.insert(favPoi);
			return true;
		}else{
			// Row known to the server: IsFav is flipped so the next sync sends the change; e.g.
			// true becomes false, getNeedUpDelPoi or getNeedUpDelScenic then pick the row up, and
			// the method returns false.
			if(result.getIsUpServer()){
				// Every matching row is deleted and result is inserted again with the flipped
				// flag, rather than updated in place.
				qb.buildDelete().executeDeleteWithoutDetachingEntities();
				if(result.getIsFav()){
					result.setIsFav(false);
					dao.insert(result);
					return false;
				}else{
					result.setIsFav(true);
					dao.insert(result);
					return true;
				}
			}else{
				// Never uploaded, so the favourite exists only locally and the row is simply
				// removed; e.g. two toggles before any sync insert then delete, leaving nothing in
				// either pending list.
				qb.buildDelete().executeDeleteWithoutDetachingEntities();
				return false;
			}
		}
	}
	/**
	 * 查询景点是否被收藏
	 * @param context
	 * @param id
	 * @param scenic_or_poi
	 * @return
	 */
	public static boolean isPoiFaved(Context context,String id,String scenic_or_poi){
		QueryBuilder<FavPoi> qb = AppContext.getDaoSession(context)
				.getFavPoiDao().queryBuilder();
		// The query already requires IsFav true, so any hit returns true; a row awaiting a server
		// delete reads as not favourited.
		qb.where(FavPoiDao.Properties.Id.eq(id),new WhereCondition[]{FavPoiDao.Properties.Scenic_or_poi.eq(scenic_or_poi),FavPoiDao.Properties.IsFav.eq(new Boolean(true))});
		FavPoi result = qb.unique();
		if(result==null){
			return false;
		}else{
			return result.getIsFav();
		}
	}
	/**
	 * 一次性插入所有收藏的景点
	 * @param context
	 * @param favPois
	 */
	public static void burkInsertFavPoi(Context context,ArrayList<FavPoi> favPois){
		// insertInTx writes the list in one transaction, so a failing row rolls back the whole
		// batch; each object keeps the IsFav and IsUpServer values it already has.
		AppContext.getDaoSession(context).getFavPoiDao().insertInTx(favPois);
	}
	/**
	 * 清除本地所有收藏的景点记录
	 * @param context
	 */
	public static void clearFavPoi(Context context){
		// Removes pending-sync rows too, so they no longer appear in the getNeedUp lists.
		AppContext.getDaoSession(context).getFavPoiDao().deleteAll();
	}
	
	/**
	 * 获取需要上传新增的POI信息
	 * @param context
	 * @return
	 */
	public static List<FavPoi> getNeedUpAddPoi(Context context){
		QueryBuilder<FavPoi> qb = AppContext.getDaoSession(context)
				.getFavPoiDao().queryBuilder();

		// Conditions are ANDed: not uploaded, IsFav true, and Scenic_or_poi "2" or "3"; the empty
		// array only means the OR has no further terms. Type "1" rows go through
		// getNeedUpAddScenic instead.
		qb.where(
				FavPoiDao.Properties.IsUpServer.eq(new Boolean(false)), new WhereCondition[]{FavPoiDao.Properties.IsFav.eq(new Boolean(true)),qb.or(FavPoiDao.Properties.Scenic_or_poi.eq("2"),FavPoiDao.Properties.Scenic_or_poi.eq("3"),new WhereCondition[0])});

		return qb.list();
	}
	/**
	 * 获取需要上传删除的POI信息
	 * @param context
	 * @return
	 */
	public static List<FavPoi> getNeedUpDelPoi(Context context){
		QueryBuilder<FavPoi> qb = AppContext.getDaoSession(context)
				.getFavPoiDao().queryBuilder();

		// Uploaded rows of type "2" or "3" that were since toggled off, which the server must be
		// told to remove.
		qb.where(
				FavPoiDao.Properties.IsUpServer.eq(new Boolean(true)), new WhereCondition[]{FavPoiDao.Properties.IsFav.eq(new Boolean(false)),qb.or(FavPoiDao.Properties.Scenic_or_poi.eq("2"),FavPoiDao.Properties.Scenic_or_poi.eq("3"),new WhereCondition[0])});

		return qb.list();
	}
	/**
	 * 获取需要上传新增的景点信息
	 * @param context
	 * @return
	 */
	public static List<FavPoi> getNeedUpAddScenic(Context context){
		QueryBuilder<FavPoi> qb = AppContext.getDaoSession(context)
				.getFavPoiDao().queryBuilder();

		// Same pending-add test as getNeedUpAddPoi, restricted to Scenic_or_poi "1".
		qb.where(
				FavPoiDao.Properties.IsUpServer.eq(new Boolean(false)), new WhereCondition[]{FavPoiDao.Properties.IsFav.eq(new Boolean(true)),FavPoiDao.Properties.Scenic_or_poi.eq("1")});

		return qb.list();
	}
	/**
	 * 获取需要上传删除的景点信息
	 * @param context
	 * @return
	 */
	public static List<FavPoi> getNeedUpDelScenic(Context context){
		QueryBuilder<FavPoi> qb = AppContext.getDaoSession(context)
				.getFavPoiDao().queryBuilder();

		// Pending deletes for type "1"; a row whose type is none of "1", "2" or "3" falls into
		// neither pair of queries.
		qb.where(
				FavPoiDao.Properties.IsUpServer.eq(new Boolean(true)), new WhereCondition[]{FavPoiDao.Properties.IsFav.eq(new Boolean(false)),FavPoiDao.Properties.Scenic_or_poi.eq("1")});

		return qb.list();
	}
	
	
	



	/**
	 * 获取收藏的游记
	 * @param context
	 * @return
	 */
	public static List<FavTrip> getTripFav(Context context) {
		QueryBuilder<FavTrip> qb = AppContext.getDaoSession(context)
				.getFavTripDao().queryBuilder();

		// As getPoiFav: IsFav rows only, newest first.
		qb.where(FavTripDao.Properties.IsFav.eq(new Boolean(true))).orderDesc(FavTripDao.Properties.Fav_time); //逆序

		return qb.list();
	}
	/**
	 * 插入游记的记录
	 * @param context
	 * @param favTrip
	 */
	public static void insertFavTrip(Context context,FavTrip favTrip){
		CacheManager.remove("favorite"); // as insertFavPoi
		FavTripDao dao = AppContext.getDaoSession(context).getFavTripDao();
		QueryBuilder<FavTrip> qb = dao.queryBuilder();
		// Trips are matched on Trip_id alone.
		qb.where(FavTripDao.Properties.Trip_id.eq(favTrip.getTrip_id()));
		FavTrip result = qb.unique();
		// Same toggle as insertFavPoi, but the uploaded case flips IsFav with update() on the
		// loaded row and no state is returned; isTripFaved reads it back.
		if(result==null){
			favTrip.setIsFav(true);
			favTrip.setIsUpServer(false);
			dao.insert(favTrip);
		}else{
			if(result.getIsUpServer()){
				if(result.getIsFav()){
					result.setIsFav(false);
					dao.update(result);
				}else{
					result.setIsFav(true);
					dao.update(result);
				}
			}else{
				// Local-only favourite, so the row is deleted outright.
				dao.delete(result);
			}
		}
	}
	/**
	 * 查询游记是否被收藏
	 * @param context
	 * @param tripId
	 * @return
	 */
	public static boolean isTripFaved(Context context,String tripId){
		QueryBuilder<FavTrip> qb = AppContext.getDaoSession(context)
				.getFavTripDao().queryBuilder();
		// As isPoiFaved: any hit already has IsFav true.
		qb.where(FavTripDao.Properties.Trip_id.eq(tripId),new WhereCondition[]{FavTripDao.Properties.IsFav.eq(new Boolean(true))});
		FavTrip result = qb.unique();
		if(result==null){
			return false;
		}else{
			return result.getIsFav();
		}
	}
	/**
	 * 一次性插入所有游记
	 * @param context
	 * @param favTrips
	 */
	public static void burkInsertFavTrip(Context context,ArrayList<FavTrip> favTrips){
		// One transaction for the whole list; entries keep their own flag values.
		AppContext.getDaoSession(context).getFavTripDao().insertInTx(favTrips);
	}

	/**
	 * 清除本地所有收藏的游记记录
	 * @param context
	 */
	public static void clearFavTrip(Context context){
		// Deletes pending-sync trip rows as well.
		AppContext.getDaoSession(context).getFavTripDao().deleteAll();
	}

	/**
	 * 获取需要上传新增的游记信息
	 * @param context
	 * @return
	 */
	public static List<FavTrip> getNeedUpAddFavTrip(Context context){
		QueryBuilder<FavTrip> qb = AppContext.getDaoSession(context)
				.getFavTripDao().queryBuilder();

		// Trips have no type split, so one pending-add query covers them all.
		qb.where(
				FavTripDao.Properties.IsUpServer.eq(new Boolean(false)), new WhereCondition[]{FavTripDao.Properties.IsFav.eq(new Boolean(true))});

		return qb.list();
	}
	/**
	 * 获取需要上传删除的游记信息
	 * @param context
	 * @return
	 */
	public static List<FavTrip> getNeedUpDelFavTrip(Context context){
		QueryBuilder<FavTrip> qb = AppContext.getDaoSession(context)
				.getFavTripDao().queryBuilder();

		// Uploaded trips that were since toggled off.
		qb.where(
				FavTripDao.Properties.IsUpServer.eq(new Boolean(true)), new WhereCondition[]{FavTripDao.Properties.IsFav.eq(new Boolean(false))});

		return qb.list();
	}


	/**
	 * 获取收藏的记录
	 * @param context
	 * @return
	 */
	public static List<FavRecord> getRecordFav(Context context) {
		QueryBuilder<FavRecord> qb = AppContext.getDaoSession(context)
				.getFavRecordDao().queryBuilder();

		// IsFav rows only, newest Fav_time first.
		qb.where(FavRecordDao.Properties.IsFav.eq(new Boolean(true))).orderDesc(FavRecordDao.Properties.Fav_time); //逆序

		return qb.list();
	}
	/**
	 * 插入收藏记录
	 * @param context
	 * @param favRecord
	 */
	public static void insertFavRecord(Context context,FavRecord favRecord){
		CacheManager.remove("favorite"); // as insertFavPoi
		FavRecordDao dao = AppContext.getDaoSession(context).getFavRecordDao();
		QueryBuilder<FavRecord> qb = dao.queryBuilder();
		// Matched on Record_id alone; the branches below mirror insertFavTrip, including update()
		// for uploaded rows and delete for local-only ones.
		qb.where(FavRecordDao.Properties.Record_id.eq(favRecord.getRecord_id()));
		FavRecord result = qb.unique();
		if(result==null){
			favRecord.setIsFav(true);
			favRecord.setIsUpServer(false);
			dao.insert(favRecord);
		}else{
			if(result.getIsUpServer()){
				if(result.getIsFav()){
					result.setIsFav(false);
					dao.update(result);
				}else{
					result.setIsFav(true);
					dao.update(result);
				}
			}else{
				dao.delete(result);
			}
		}
	}
	/**
	 * 查询记录是否被收藏
	 * @param context
	 * @param recordId
	 * @return
	 */
	public static boolean isRecordFaved(Context context,String recordId){
		QueryBuilder<FavRecord> qb = AppContext.getDaoSession(context)
				.getFavRecordDao().queryBuilder();
		// Requires IsFav true in the query, so a pending-delete record reads as not favourited.
		qb.where(FavRecordDao.Properties.Record_id.eq(recordId),new WhereCondition[]{FavRecordDao.Properties.IsFav.eq(new Boolean(true))});
		FavRecord result = qb.unique();
		if(result==null){
			return false;
		}else{
			return result.getIsFav();
		}
	}
	/**
	 * 一次性插入所有收藏的记录
	 * @param context
	 * @param favRecords
	 */
	public static void burkInsertFavRecord(Context context,ArrayList<FavRecord> favRecords){
		// One transaction for the whole list; stored flags come from the objects as given.
		AppContext.getDaoSession(context).getFavRecordDao().insertInTx(favRecords);
	}

	/**
	 * 清除本地所有收藏的记录
	 * @param context
	 */
	public static void clearFavRecord(Context context){
		// Deletes pending-sync record rows as well.
		AppContext.getDaoSession(context).getFavRecordDao().deleteAll();
	}

	/**
	 * 获取需要上传新增的收藏记录
	 * @param context
	 * @return
	 */
	public static List<FavRecord> getNeedUpAddFavRecord(Context context){
		QueryBuilder<FavRecord> qb = AppContext.getDaoSession(context)
				.getFavRecordDao().queryBuilder();

		// Not uploaded yet but favourited: records the server still has to add.
		qb.where(
				FavRecordDao.Properties.IsUpServer.eq(new Boolean(false)), new WhereCondition[]{FavRecordDao.Properties.IsFav.eq(new Boolean(true))});

		return qb.list();
	}
	/**
	 * 获取需要上传删除的收藏记录
	 * @param context
	 * @return
	 */
	public static List<FavRecord> getNeedUpDelFavRecord(Context context){
		QueryBuilder<FavRecord> qb = AppContext.getDaoSession(context)
				.getFavRecordDao().queryBuilder();

		// Uploaded records that were since toggled off.
		qb.where(
				FavRecordDao.Properties.IsUpServer.eq(new Boolean(true)), new WhereCondition[]{FavRecordDao.Properties.IsFav.eq(new Boolean(false))});

		return qb.list();
	}
	/**
	 * 获取收藏的话题
	 * @param context
	 * @return
	 */
	public static List<FavTopic> getTopicFav(Context context) {
		QueryBuilder<FavTopic> qb = AppContext.getDaoSession(context)
				.getFavTopicDao().queryBuilder();

		// IsFav rows only, newest Fav_time first.
		qb.where(FavTopicDao.Properties.IsFav.eq(new Boolean(true))).orderDesc(FavTopicDao.Properties.Fav_time); //逆序

		return qb.list();
	}
	/**
	 * 插入话题的记录
	 * @param context
	 * @param favTopic
	 * @return 执行之后是否收藏成功的状态
	 */
	public static boolean insertFavTopic(Context context,FavTopic favTopic){
		CacheManager.remove("favorite"); // as insertFavPoi
		FavTopicDao dao = AppContext.getDaoSession(context).getFavTopicDao();
		QueryBuilder<FavTopic> qb = dao.queryBuilder();
		// Matched on Topic_id alone; same toggle as insertFavTrip but, like insertFavPoi, it
		// returns the new favourite state.
		qb.where(FavTopicDao.Properties.Topic_id.eq(favTopic.getTopic_id()));
		FavTopic result = qb.unique();
		if(result==null){
			favTopic.setIsFav(true);
			favTopic.setIsUpServer(false);
			dao.insert(favTopic);
			return true;
		}else{
			// e.g. an uploaded topic with IsFav true becomes false and the method returns false;
			// toggling that row again sets true and returns true.
			if(result.getIsUpServer()){
				if(result.getIsFav()){
					result.setIsFav(false);
					dao.update(result);
					return false;
				}else{
					result.setIsFav(true);
					dao.update(result);
					return true;
				}
			}else{
				// Never uploaded, so removal is local only and the result is false.
				dao.delete(result);
				return false;
			}
		}
	}
	/**
	 * 查询话题是否被收藏
	 * @param context
	 * @param topicId
	 * @return
	 */
	public static boolean isTopicFaved(Context context,String topicId){
		QueryBuilder<FavTopic> qb = AppContext.getDaoSession(context)
				.getFavTopicDao().queryBuilder();
		// Requires IsFav true in the query, so any hit returns true.
		qb.where(FavTopicDao.Properties.Topic_id.eq(topicId),new WhereCondition[]{FavTopicDao.Properties.IsFav.eq(new Boolean(true))});
		FavTopic result = qb.unique();
		if(result==null){
			return false;
		}else{
			return result.getIsFav();
		}
	}
	/**
	 * 一次性插入所有收藏的话题
	 * @param context
	 * @param favTopics
	 */
	public static void burkInsertFavTopic(Context context,ArrayList<FavTopic> favTopics){
		// One transaction for the whole list; a failure rolls back every insert.
		AppContext.getDaoSession(context).getFavTopicDao().insertInTx(favTopics);
	}

	/**
	 * 清除本地所有收藏的话题记录
	 * @param context
	 */
	public static void clearFavTopic(Context context){
		// Deletes pending-sync topic rows as well.
		AppContext.getDaoSession(context).getFavTopicDao().deleteAll();
	}

	/**
	 * 获取需要上传新增的话题信息
	 * @param context
	 * @return
	 */
	public static List<FavTopic> getNeedUpAddFavTopic(Context context){
		QueryBuilder<FavTopic> qb = AppContext.getDaoSession(context)
				.getFavTopicDao().queryBuilder();

		// Not uploaded yet but favourited: topics the server still has to add.
		qb.where(
				FavTopicDao.Properties.IsUpServer.eq(new Boolean(false)), new WhereCondition[]{FavTopicDao.Properties.IsFav.eq(new Boolean(true))});

		return qb.list();
	}
	/**
	 * 获取需要上传删除的话题信息
	 * @param context
	 * @return
	 */
	public static List<FavTopic> getNeedUpDelFavTopic(Context context){
		QueryBuilder<FavTopic> qb = AppContext.getDaoSession(context)
				.getFavTopicDao().queryBuilder();

		// Uploaded topics that were since toggled off.
		qb.where(
				FavTopicDao.Properties.IsUpServer.eq(new Boolean(true)), new WhereCondition[]{FavTopicDao.Properties.IsFav.eq(new Boolean(false))});

		return qb.list();
	}

}
