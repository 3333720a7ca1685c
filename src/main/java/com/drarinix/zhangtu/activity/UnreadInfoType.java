package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.UnreadInfo;
import com.google.gson.reflect.TypeToken;

/** 未读信息对象类型 */
class UnreadInfoType extends TypeToken<BaseResponse<UnreadInfo>> {
}
