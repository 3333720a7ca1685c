/*
 * BaseView whose implementer supplies the item type, item id and share type, and can dismiss
 * itself.
 */
package com.drarinix.zhangtu.contract;

/**
 * Name: ShareView
 */
public interface ShareView extends BaseView{
    int getItemType();
    String getItemId();
    String getShareType();
    void dismissSelf();
}
