/*
 * Captures BaseResponse as a Gson Type, which UploadPicService passes to JsonUtil.fromJson when it
 * parses the server's upload reply.
 */
package com.drarinix.zhangtu.upload;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.google.gson.reflect.TypeToken;

class BaseResponseTypeToken extends TypeToken<BaseResponse> {

    final UploadPicService service;

    BaseResponseTypeToken(UploadPicService service) {
        this.service = service;
    }
}
