package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.trip.TripMessageData;

/**
 * Actions the trip message screen asks for. Invite and join replies carry the list position, so
 * only that row is updated.
 */
public interface TripMessageActions {

    /**
     * 加载消息数据
     */
    void loadMessages();

    /**
     * 处理邀请消息
     *
     * @param iSInviteItem 邀请消息项
     * @param action 处理动作
     * @param position 要更新的项的索引
     */
    void handleInvite(TripMessageData.TripMessage iSInviteItem, int action, int position);


    /**
     * 处理加入申请消息
     *
     * @param descItem 申请消息项
     * @param action 处理动作
     * @param position 要更新的项的索引
     */
    void handleJoin(TripMessageData.TripMessage descItem, int action, int position);

}
