package com.drarinix.zhangtu.presenter;

/**
 * Presenter for the trip settings screen: load, quit, join, disband and edit.
 */
public interface TripSettingPresenter {
    /** 查询车次信息
     */
    void loadTripInfo();

    /** 退出
     */
    void quitTrip();

    /** 加入
     * @param content 申请详情
     */
    void joinTrip(String content);

    /** 解散
     */
    void disbandTrip();

    /** 编辑
     * @param name 名称
     * @param summary 简介
     */
    void editTrip(String name, String summary);
}
