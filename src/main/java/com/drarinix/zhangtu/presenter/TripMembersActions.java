/*
 * Declares the trip-member actions: load, answer a join request, remove a member, quit and join.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.trip.MemberManagerData;
import com.drarinix.zhangtu.bean.trip.Trip;

public interface TripMembersActions {

	//拉取成员数据
	void loadMembers(String tripId);
	//处理加入请求
	void handleJoin(String memberId, String result, String memberName, String tripId, int handleType, int position);
	//删除成员
	void deleteMember(String tripId, MemberManagerData.Members member, int groupPosition, int childPosition);
	//退出行程
	void quitTrip(String tripId);
	//加入行程
	void joinTrip(Trip trip, String hello);
}
