package com.drarinix.zhangtu.mvp.view;

import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.contract.LoadingView2;

import java.util.List;

/**
 * Map of the scenic spots a user visited.
 */
public interface PersonalFootView extends LoadingView2 {

    void addScenicOverlay(List<Scenic> scenics);

    /** @param likeNum how often the footprints were liked */
    void setLikeNum(String likeNum);
}
