/*
 * Captures BaseResponse<ThemePoiDetails> as a Gson type, so the data field is built as
 * ThemePoiDetails rather than as a generic map.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.theme.ThemePoiDetails;
import com.google.gson.reflect.TypeToken;

class PoiDetailsTypeToken extends TypeToken<BaseResponse<ThemePoiDetails>> {

	final PoiDetailsParseTask parent;
	
	PoiDetailsTypeToken(PoiDetailsParseTask parent){
		this.parent=parent;
	}
	
}
