package com.drarinix.zhangtu.bean.db;

import android.content.Context;
import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;

import de.greenrobot.dao.b.f;
import de.greenrobot.dao.b.h;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite tables share one sync rule. IsUpServer marks rows the server already has, and
 * IsFav holds the local choice. A pending add is IsUpServer false with IsFav true. A pending
 * delete is IsUpServer true with IsFav false. A row that was never uploaded and is no longer a
 * favourite has nothing left to sync.
 */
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
		f<Region> qb = AppContext.getDaoSession(context)
				.getRegionDao().queryBuilder();

		qb.a(RegionDao.Properties.Upid.a(parentId));
		// 按ID排序
		qb.a(RegionDao.Properties.Region_id);

		return qb.c();
	}

	/**
	 * 根据地区id获取地区信息
	 * 
	 * @param context
	 * @param regionId
	 * @return
	 */
	public static Region getRegionById(Context context, String regionId) {

		// load returns null when no region has this id.
		Region region = AppContext.getDaoSession(context)
				.getRegionDao().load(regionId);

		return region;
	}
	public static void addLikeInfo(Context context,LikeInfo likeInfo){
		// insertOrReplace lets a repeated like overwrite the row with the same key instead of
		// failing.
		AppContext.getDaoSession(context).getLikeInfoDao().insertOrReplace(likeInfo);
	}
	
	public static void deleteLikeInfo(Context context,LikeInfo likeInfo){
		// Both LikeId and LikeType must match, so the same id stored under another type is left in
		// place.
		AppContext.getDaoSession(context).getLikeInfoDao()
		.queryBuilder()
		.a(
				LikeInfoDao.Properties.LikeId.a(likeInfo.getLikeId()),
				new h[]{LikeInfoDao.Properties.LikeType.a(likeInfo.getLikeType())})
				.b().b();
	}
	
	public static void deleteAllLikeInfo(Context context){
		AppContext.getDaoSession(context).getLikeInfoDao().deleteAll();
	}
	
	public static boolean isLiked(Context context,String likeId,String likeType){
		// Returns false for a null or empty id without touching the database.
		if(TextUtils.isEmpty(likeId)){
			return false;
		}
		f<LikeInfo> qb = AppContext.getDaoSession(context)
				.getLikeInfoDao().queryBuilder();
		qb.a(
				LikeInfoDao.Properties.LikeId.a(likeId),new h[]{LikeInfoDao.Properties.LikeType.a(likeType)});
		LikeInfo likeInfo = qb.d();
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
		f<FavPoi> qb = AppContext.getDaoSession(context)
				.getFavPoiDao().queryBuilder();

		qb.a(FavPoiDao.Properties.IsFav.a(new Boolean(true))).b(FavPoiDao.Properties.Fav_time); //逆序

		return qb.c();
	}
	
	/**
	 * 插入景点的记录
	 * @param context
	 * @param favPoi
	 * @return 执行之后是否收藏成功的状态
	 */
	public static boolean insertFavPoi(Context context,FavPoi favPoi){
		FavPoiDao dao = AppContext.getDaoSession(context).getFavPoiDao();
		f<FavPoi> qb = dao.queryBuilder();
		qb.a(FavPoiDao.Properties.Id.a(favPoi.getId()),new h[]{FavPoiDao.Properties.Scenic_or_poi.a(favPoi.getScenic_or_poi())});
		FavPoi result = qb.d();
		// No row for this id and type yet, so this is a fresh local favourite that still has to be
		// uploaded.
		if(result==null){
			favPoi.setIsFav(true);
			favPoi.setIsUpServer(false);
			dao.insert(favPoi);
			return true;
		}else{
			// The server already knows this entry, so the row is written back with IsFav flipped
			// to queue an add or a delete. The return value is the new favourite state.
			if(result.getIsUpServer()){
				qb.b().b();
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
				// Never uploaded, so there is nothing for the server to undo; the return value
				// means the entry is no longer a favourite.
				qb.b().b();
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
		f<FavPoi> qb = AppContext.getDaoSession(context)
				.getFavPoiDao().queryBuilder();
		// The query already requires IsFav true, so a non-null result always reports true.
		qb.a(FavPoiDao.Properties.Id.a(id),new h[]{FavPoiDao.Properties.Scenic_or_poi.a(scenic_or_poi),FavPoiDao.Properties.IsFav.a(new Boolean(true))});
		FavPoi result = qb.d();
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
		// All rows go in one transaction, so a key clash on any row fails the whole batch.
		AppContext.getDaoSession(context).getFavPoiDao().insertInTx(favPois);
	}
	/**
	 * 清除本地所有收藏的景点记录
	 * @param context
	 */
	public static void clearFavPoi(Context context){
		AppContext.getDaoSession(context).getFavPoiDao().deleteAll();
	}
	
	/**
	 * 获取需要上传新增的POI信息
	 * @param context
	 * @return
	 */
	public static List<FavPoi> getNeedUpAddPoi(Context context){
		f<FavPoi> qb = AppContext.getDaoSession(context)
				.getFavPoiDao().queryBuilder();

		// Pending POI adds. The scenic queries below filter on Scenic_or_poi "1"; the POI queries
		// accept "2" or "3".
		qb.a(
				FavPoiDao.Properties.IsUpServer.a(new Boolean(false)), new h[]{FavPoiDao.Properties.IsFav.a(new Boolean(true)),qb.a(FavPoiDao.Properties.Scenic_or_poi.a("2"),FavPoiDao.Properties.Scenic_or_poi.a("3"),new h[0])});

		return qb.c();
	}
	/**
	 * 获取需要上传删除的POI信息
	 * @param context
	 * @return
	 */
	public static List<FavPoi> getNeedUpDelPoi(Context context){
		f<FavPoi> qb = AppContext.getDaoSession(context)
				.getFavPoiDao().queryBuilder();

		// Pending POI deletes: uploaded earlier and since unfavourited locally.
		qb.a(
				FavPoiDao.Properties.IsUpServer.a(new Boolean(true)), new h[]{FavPoiDao.Properties.IsFav.a(new Boolean(false)),qb.a(FavPoiDao.Properties.Scenic_or_poi.a("2"),FavPoiDao.Properties.Scenic_or_poi.a("3"),new h[0])});

		return qb.c();
	}
	/**
	 * 获取需要上传新增的景点信息
	 * @param context
	 * @return
	 */
	public static List<FavPoi> getNeedUpAddScenic(Context context){
		f<FavPoi> qb = AppContext.getDaoSession(context)
				.getFavPoiDao().queryBuilder();

		// Pending scenic adds use the same flags as the POI queries, limited to Scenic_or_poi "1".
		qb.a(
				FavPoiDao.Properties.IsUpServer.a(new Boolean(false)), new h[]{FavPoiDao.Properties.IsFav.a(new Boolean(true)),FavPoiDao.Properties.Scenic_or_poi.a("1")});

		return qb.c();
	}
	/**
	 * 获取需要上传删除的景点信息
	 * @param context
	 * @return
	 */
	public static List<FavPoi> getNeedUpDelScenic(Context context){
		f<FavPoi> qb = AppContext.getDaoSession(context)
				.getFavPoiDao().queryBuilder();

		qb.a(
				FavPoiDao.Properties.IsUpServer.a(new Boolean(true)), new h[]{FavPoiDao.Properties.IsFav.a(new Boolean(false)),FavPoiDao.Properties.Scenic_or_poi.a("1")});

		return qb.c();
	}
	
	
	



	/**
	 * 获取收藏的游记
	 * @param context
	 * @return
	 */
	public static List<FavTrip> getTripFav(Context context) {
		f<FavTrip> qb = AppContext.getDaoSession(context)
				.getFavTripDao().queryBuilder();

		qb.a(FavTripDao.Properties.IsFav.a(new Boolean(true))).b(FavTripDao.Properties.Fav_time); //逆序

		return qb.c();
	}
	/**
	 * 插入游记的记录
	 * @param context
	 * @param favTrip
	 */
	public static void insertFavTrip(Context context,FavTrip favTrip){
		FavTripDao dao = AppContext.getDaoSession(context).getFavTripDao();
		f<FavTrip> qb = dao.queryBuilder();
		// Works as a toggle, not a plain insert: calling it on a favourited trip unfavourites it.
		// Trips are matched on Trip_id alone.
		qb.a(FavTripDao.Properties.Trip_id.a(favTrip.getTrip_id()));
		FavTrip result = qb.d();
		// A new trip starts as favourited and not uploaded, which puts it in the pending-add
		// query.
		if(result==null){
			favTrip.setIsFav(true);
			favTrip.setIsUpServer(false);
			dao.insert(favTrip);
		}else{
			// The server has this trip, so the row is kept and only IsFav flips. The sync queries
			// then send an add or a delete.
			if(result.getIsUpServer()){
				if(result.getIsFav()){
					result.setIsFav(false);
					dao.update(result);
				}else{
					result.setIsFav(true);
					dao.update(result);
				}
			}else{
				// Never uploaded, so unfavouriting removes the row outright and no pending delete
				// is left.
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
		f<FavTrip> qb = AppContext.getDaoSession(context)
				.getFavTripDao().queryBuilder();
		// Requires IsFav true in the query, so an unfavourited row that is still waiting for sync
		// reads as not favourited.
		qb.a(FavTripDao.Properties.Trip_id.a(tripId),new h[]{FavTripDao.Properties.IsFav.a(new Boolean(true))});
		FavTrip result = qb.d();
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
		// One transaction for the whole list; a duplicate Trip_id key makes the batch fail.
		AppContext.getDaoSession(context).getFavTripDao().insertInTx(favTrips);
	}

	/**
	 * 清除本地所有收藏的游记记录
	 * @param context
	 */
	public static void clearFavTrip(Context context){
		AppContext.getDaoSession(context).getFavTripDao().deleteAll();
	}

	/**
	 * 获取需要上传新增的游记信息
	 * @param context
	 * @return
	 */
	public static List<FavTrip> getNeedUpAddFavTrip(Context context){
		f<FavTrip> qb = AppContext.getDaoSession(context)
				.getFavTripDao().queryBuilder();

		qb.a(
				FavTripDao.Properties.IsUpServer.a(new Boolean(false)), new h[]{FavTripDao.Properties.IsFav.a(new Boolean(true))});

		return qb.c();
	}
	/**
	 * 获取需要上传删除的游记信息
	 * @param context
	 * @return
	 */
	public static List<FavTrip> getNeedUpDelFavTrip(Context context){
		f<FavTrip> qb = AppContext.getDaoSession(context)
				.getFavTripDao().queryBuilder();

		// Rows the server has but the user has since unfavourited; they are kept only until the
		// delete is synced.
		qb.a(
				FavTripDao.Properties.IsUpServer.a(new Boolean(true)), new h[]{FavTripDao.Properties.IsFav.a(new Boolean(false))});

		return qb.c();
	}


	/**
	 * 获取收藏的记录
	 * @param context
	 * @return
	 */
	public static List<FavRecord> getRecordFav(Context context) {
		f<FavRecord> qb = AppContext.getDaoSession(context)
				.getFavRecordDao().queryBuilder();

		qb.a(FavRecordDao.Properties.IsFav.a(new Boolean(true))).b(FavRecordDao.Properties.Fav_time); //逆序

		return qb.c();
	}
	/**
	 * 插入收藏记录
	 * @param context
	 * @param favRecord
	 */
	public static void insertFavRecord(Context context,FavRecord favRecord){
		FavRecordDao dao = AppContext.getDaoSession(context).getFavRecordDao();
		f<FavRecord> qb = dao.queryBuilder();
		// Same toggle rules as insertFavTrip, keyed on Record_id.
		qb.a(FavRecordDao.Properties.Record_id.a(favRecord.getRecord_id()));
		FavRecord result = qb.d();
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
		f<FavRecord> qb = AppContext.getDaoSession(context)
				.getFavRecordDao().queryBuilder();
		qb.a(FavRecordDao.Properties.Record_id.a(recordId),new h[]{FavRecordDao.Properties.IsFav.a(new Boolean(true))});
		FavRecord result = qb.d();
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
		AppContext.getDaoSession(context).getFavRecordDao().insertInTx(favRecords);
	}

	/**
	 * 清除本地所有收藏的记录
	 * @param context
	 */
	public static void clearFavRecord(Context context){
		AppContext.getDaoSession(context).getFavRecordDao().deleteAll();
	}

	/**
	 * 获取需要上传新增的收藏记录
	 * @param context
	 * @return
	 */
	public static List<FavRecord> getNeedUpAddFavRecord(Context context){
		f<FavRecord> qb = AppContext.getDaoSession(context)
				.getFavRecordDao().queryBuilder();

		qb.a(
				FavRecordDao.Properties.IsUpServer.a(new Boolean(false)), new h[]{FavRecordDao.Properties.IsFav.a(new Boolean(true))});

		return qb.c();
	}
	/**
	 * 获取需要上传删除的收藏记录
	 * @param context
	 * @return
	 */
	public static List<FavRecord> getNeedUpDelFavRecord(Context context){
		f<FavRecord> qb = AppContext.getDaoSession(context)
				.getFavRecordDao().queryBuilder();

		qb.a(
				FavRecordDao.Properties.IsUpServer.a(new Boolean(true)), new h[]{FavRecordDao.Properties.IsFav.a(new Boolean(false))});

		return qb.c();
	}
	/**
	 * 获取收藏的话题
	 * @param context
	 * @return
	 */
	public static List<FavTopic> getTopicFav(Context context) {
		f<FavTopic> qb = AppContext.getDaoSession(context)
				.getFavTopicDao().queryBuilder();

		qb.a(FavTopicDao.Properties.IsFav.a(new Boolean(true))).b(FavTopicDao.Properties.Fav_time); //逆序

		return qb.c();
	}
	/**
	 * 插入话题的记录
	 * @param context
	 * @param favTopic
	 * @return 执行之后是否收藏成功的状态
	 */
	public static boolean insertFavTopic(Context context,FavTopic favTopic){
		FavTopicDao dao = AppContext.getDaoSession(context).getFavTopicDao();
		f<FavTopic> qb = dao.queryBuilder();
		// Same toggle rules as insertFavTrip, keyed on Topic_id. It also returns the resulting
		// favourite state.
		qb.a(FavTopicDao.Properties.Topic_id.a(favTopic.getTopic_id()));
		FavTopic result = qb.d();
		if(result==null){
			favTopic.setIsFav(true);
			favTopic.setIsUpServer(false);
			dao.insert(favTopic);
			return true;
		}else{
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
				// Deleting a never-uploaded row means it reports false and leaves no sync work.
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
		f<FavTopic> qb = AppContext.getDaoSession(context)
				.getFavTopicDao().queryBuilder();
		qb.a(FavTopicDao.Properties.Topic_id.a(topicId),new h[]{FavTopicDao.Properties.IsFav.a(new Boolean(true))});
		FavTopic result = qb.d();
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
		AppContext.getDaoSession(context).getFavTopicDao().insertInTx(favTopics);
	}

	/**
	 * 清除本地所有收藏的话题记录
	 * @param context
	 */
	public static void clearFavTopic(Context context){
		AppContext.getDaoSession(context).getFavTopicDao().deleteAll();
	}

	/**
	 * 获取需要上传新增的话题信息
	 * @param context
	 * @return
	 */
	public static List<FavTopic> getNeedUpAddFavTopic(Context context){
		f<FavTopic> qb = AppContext.getDaoSession(context)
				.getFavTopicDao().queryBuilder();

		qb.a(
				FavTopicDao.Properties.IsUpServer.a(new Boolean(false)), new h[]{FavTopicDao.Properties.IsFav.a(new Boolean(true))});

		return qb.c();
	}
	/**
	 * 获取需要上传删除的话题信息
	 * @param context
	 * @return
	 */
	public static List<FavTopic> getNeedUpDelFavTopic(Context context){
		f<FavTopic> qb = AppContext.getDaoSession(context)
				.getFavTopicDao().queryBuilder();

		qb.a(
				FavTopicDao.Properties.IsUpServer.a(new Boolean(true)), new h[]{FavTopicDao.Properties.IsFav.a(new Boolean(false))});

		return qb.c();
	}

}
