/*
 * Back-navigating base activity for friend screens; it also acts as a BaseView and must define
 * setAddSuccessViewState.
 */
package com.drarinix.zhangtu.activity.player;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.contract.BaseView;

public abstract class BaseFriendActivity extends BaseBackActivity implements BaseView {
    public abstract void setAddSuccessViewState(int state);
}
