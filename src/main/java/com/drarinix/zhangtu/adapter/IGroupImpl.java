/*
 * Basic groupable item that stores a group id and a column count. It is never a group header, and
 * its text form is id followed by false.
 */
package com.drarinix.zhangtu.adapter;

import java.io.Serializable;

public class IGroupImpl implements Groupable, Serializable {

    private int mGroupId;
    /**
     * The count is 1 by default, but the constructor overwrites it.
     */
    private int mVerCount = 1;

    public IGroupImpl(int id, int verCount) {
        setGroupId(id);
        setVerCount(verCount);
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public int getGroupId() {
        return mGroupId;
    }

    public void setGroupId(int mGroupId) {
        this.mGroupId = mGroupId;
    }

    @Override
    public int getVerCount() {
        return mVerCount;
    }

    /**
     * The adapter divides maxSpan by this value, so it must be positive and should divide maxSpan
     * evenly.
     */
    public void setVerCount(int mVerCount) {
        this.mVerCount = mVerCount;
    }

    @Override
    public String toString() {
        return mGroupId + ":" + isGroup();
    }
}
