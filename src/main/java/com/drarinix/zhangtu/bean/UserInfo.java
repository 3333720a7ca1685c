/*
 * Response envelope pairing a Result status with a User payload.
 */
package com.drarinix.zhangtu.bean;

public class UserInfo {
	public Result result;
	public User data;
	
	public boolean isSuccess() {
		return result != null && result.isSuccess();
	}
}
