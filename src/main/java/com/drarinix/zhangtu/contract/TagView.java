/*
 * BaseView plus receiving the selected Tag list.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.Tag;

import java.util.ArrayList;

public interface TagView extends BaseView {
    void setSelectedData(ArrayList<Tag> data);
}
