package com.drarinix.zhangtu.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.drarinix.zhangtu.bean.Mobile;
import com.drarinix.zhangtu.bean.MobilesInfo;

/**
 * @description 获取手机通讯录
 */
public class ContactsUtil {


	/** 获取当前用户的手机通讯录，转化成一段手机json串*/
	public static String getPhoneContactsJson(Context context) {
		// Reads every phone row, so a contact with several numbers can add several entries.
		Cursor cursor = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
				null, null, null);
		String json = "";
		if (cursor != null) {
			MobilesInfo info = new MobilesInfo();
			while (cursor.moveToNext()) {
				Mobile mobile = new Mobile();
				String phone = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA4));
				if (!TextUtils.isEmpty(phone) && phone.startsWith("+86")) {
					phone = phone.substring(3, phone.length());
				}
				// Only numbers starting with "1" after the +86 strip are kept. Dashes are removed
				// and the last 11 characters kept: "+86138-0013-8000" becomes "13800138000".
				if (!TextUtils.isEmpty(phone) && phone.startsWith("1")) {//只存电话
					phone = phone.replaceAll("-", "");
					// Shorter numbers leave mobile null, so the check below drops them.
					if (phone.trim().length() >= 11) {
						mobile.mobile = phone.trim().substring(
								phone.trim().length() - 11,
								phone.trim().length());
					}
					mobile.name = cursor
							.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
					if (mobile != null && !TextUtils.isEmpty(mobile.mobile) && !mobile.mobile.startsWith("0")) {
						info.ps.add(mobile);
					}
				}
			}
			json = new com.google.gson.Gson().toJson(info).toString();
			// Removes the leading {"ps": (6 characters) and the closing brace, leaving only the
			// array. A null cursor returns "".
			json = json.substring(6, json.length() - 1);
		}
		return json;
	}
}
