/*
 * Gson TypeToken subclass whose type argument, BaseResponse<PicData>, GalleryLoadCallback reads
 * back with getType to parse replies.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.PicData;
import com.google.gson.reflect.TypeToken;

class PicDataTypeToken extends TypeToken<BaseResponse<PicData>> {

    final GalleryLoadCallback parent;

    PicDataTypeToken(GalleryLoadCallback parent) {
        this.parent = parent;
    }
}
