/*
 * ActivityView extension that shows one member or one invite result at an index with a result
 * type, or the full data set.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.trip.MemberManagerData;

/**
 * Name: 旅程成员管理界面
 */
public interface MemberManagerView extends ActivityView {
    void showMember(MemberManagerData.Members member, int result_type, int index);
    void showInviteResult(String trip_id, String result, int result_type, int index);
    void showMemberManagerData(MemberManagerData data);
}
