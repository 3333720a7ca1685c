package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.google.gson.reflect.TypeToken;

/**
 * Captures BaseResponse<HotThemeList> as a Gson type, so the data field is built as HotThemeList.
 */
class ThemeListTypeToken extends TypeToken<BaseResponse<HotThemeList>> {

	final ThemeListParseTask parent;
	
	ThemeListTypeToken(ThemeListParseTask parent){
		this.parent=parent;
	}
	
}
