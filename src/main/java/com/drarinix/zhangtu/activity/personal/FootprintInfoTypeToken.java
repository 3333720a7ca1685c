/*
 * Gson type token whose subclass captures BaseResponse<FootprintInfo>, so getType returns the full
 * parameterized type for parsing.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.FootprintInfo;
import com.google.gson.reflect.TypeToken;

class FootprintInfoTypeToken extends TypeToken<BaseResponse<FootprintInfo>> {
    final FootprintInfoCallback parent;
    FootprintInfoTypeToken(FootprintInfoCallback parent){
        this.parent=parent;
    }
}
