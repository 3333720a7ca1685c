/*
 * LoadingView2 extension that receives record pictures with a load flag and sets a page state.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.RecordPic;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.List;

public interface RecordPicView extends LoadingView2 {
    void addRecordPics(List<RecordPic> data, boolean isLoad);
    void setPageState(PageState state);
}
