/*
 * Captures BaseResponse<MemberManagerData> as a Gson type. A subclass is needed because a generic
 * argument survives at runtime only in a superclass signature.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.trip.MemberManagerData;
import com.google.gson.reflect.TypeToken;

class MembersTypeToken extends TypeToken<BaseResponse<MemberManagerData>> {

	final MembersParseTask parent;
	
	MembersTypeToken(MembersParseTask parent){
		this.parent=parent;
	}
}
