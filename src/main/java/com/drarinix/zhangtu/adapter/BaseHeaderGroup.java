/*
 * Group header item: one column wide and flagged as a group, so the adapter gives it the full row.
 */
package com.drarinix.zhangtu.adapter;

public class BaseHeaderGroup extends IGroupImpl {
    public BaseHeaderGroup(int mGroupId) {
        super(mGroupId, 1);
    }

    @Override
    public boolean isGroup() {
        return true;
    }
}
