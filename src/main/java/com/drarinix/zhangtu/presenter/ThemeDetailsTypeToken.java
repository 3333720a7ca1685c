/*
 * Captures the generic type BaseResponse<ThemeDetails> as a Gson TypeToken subclass.
 * TopicDetailsParseRunnable can then parse the reply with its type argument intact.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.theme.ThemeDetails;
import com.google.gson.reflect.TypeToken;

class ThemeDetailsTypeToken extends TypeToken<BaseResponse<ThemeDetails>> {
	final TopicDetailsParseRunnable owner;

	ThemeDetailsTypeToken(TopicDetailsParseRunnable owner) {
		this.owner = owner;
	}
}
